import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.lang.reflect.Array;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class ScrollPipeViewer extends JFrame {
	// Each pipe gets its own internal window, controls and configuration
	public PipeWindow pw[] = new PipeWindow[4]; // at most 4 windows

	public PipeControls pc[] = new PipeControls[4];

	public PipeConfig config[] = new PipeConfig[4];

	public JInternalFrame pf[] = new JInternalFrame[4];

	private JDesktopPane desktop;

	public JInternalFrame ControlFrame;

	public JTextField mouseTime;

	public boolean showInfoBarCTRL = true;

	public boolean showInfoBarTOP = true;

	private String lastWinLay;

	public static int width = 1200;

	public static int length = 950;

	class ScrollBarAdjustmentListener implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent event) {
			JScrollBar thescrollbar;
			thescrollbar = (JScrollBar) (event.getAdjustable());
			// whichScrollChanged returns -1 when no pipe window owns the scrollbar, so every event
			// reaching here must come from one of pw[0..3]'s bars.
			int i = 0;

			// find out which window scrolled
			i = whichScrollChanged(event);
			// if user stopped scrolling
			if ((thescrollbar.getValueIsAdjusting() == false)
					&& (pw[i].changingFont == false)) {
				// and the change wasn't caused by a font change
				if (config[i].view_mode == 0) { // Sequence View
					// snap the scroll values to whole columns and lines
					if (thescrollbar == pw[i].horiz) {
						// Snapping works by returning early after setValue. setValue fires a fresh
						// adjustment event, and that event re-enters this listener with the
						// snapped value. For example, 47 with StgWid 10 becomes 40, and only the
						// second pass reaches scrollChanged.
						if ((int) (pw[i].horiz.getValue() % pw[i].canvas.StgWid) != 0) {
							pw[i].horiz
									.setValue((int) (pw[i].horiz.getValue() - pw[i].horiz
											.getValue()
											% pw[i].canvas.StgWid));
							return;
						} else if (pw[i].horiz.getValue() == pw[i].horizSave) {
							return;
						}
					} else if (thescrollbar == pw[i].vert1) {
						if ((int) (pw[i].vert1.getValue() % pw[i].canvas.LineToPix) != 0) {
							pw[i].vert1
									.setValue((int) (pw[i].vert1.getValue() - pw[i].vert1
											.getValue()
											% pw[i].canvas.LineToPix));
							return;
						} else if (pw[i].vert1.getValue() == pw[i].vertSave) {
							return;
						}
					}
				} else { // statistics view sequence check
					if (pw[i].statsCanvas.size >= 1) { // bars are at least one
														// pixel wide

						if (thescrollbar == pw[i].horiz_s) {
							// Adjust the value depending on the current stats
							// size
							if (pw[i].horiz_s.getValue() % pw[i].statsCanvas.size != 0.0) {
								pw[i].horiz_s
										.setValue((int) (pw[i].horiz_s
												.getValue() - pw[i].horiz_s
												.getValue()
												% pw[i].statsCanvas.size));
								return;
							} else if (pw[i].horiz_s.getValue() == pw[i].horizSave_) {
								return;
							}
						} else if (thescrollbar == pw[i].vert1_s) {
							if (pw[i].vert1_s.getValue() % pw[i].statsCanvas.size != 0.0) {
								pw[i].vert1_s
										.setValue((int) (pw[i].vert1_s
												.getValue() - pw[i].vert1_s
												.getValue()
												% pw[i].statsCanvas.size));
								return;
							} else if (pw[i].vert1_s.getValue() == pw[i].vertSave_) {
								return;
							}
						}
					} else { // no snapping for bars narrower than a pixel
						if (thescrollbar == pw[i].horiz_s) {
							if (pw[i].horiz_s.getValue() == pw[i].horizSave_)
								return;
						} else if (thescrollbar == pw[i].vert1_s) {
							if (pw[i].vert1_s.getValue() == pw[i].vertSave_)
								return;
						}
					}
				}

				if (pw[i].Tie) {
					pw[i].scrollChanged();
					// Only the window named by controlWho is driven, and only while its
					// controledBy is set.
					if (pw[pw[i].controlWho].controledBy != -1) {
						int temp = 0;
						double width;
						// Grab the width or size of the slave for the Tie
						if (config[pw[i].controlWho].view_mode == 0) {
							width = pw[pw[i].controlWho].canvas.StgWid;
						}
						else {
							width = pw[pw[i].controlWho].statsCanvas.size;
						}
						// Scale the master's position to the slave's size
						if (config[i].view_mode == 0) {
							// This converts the master's pixel offset to a column index and then
							// to the slave's pixels. For example, 120 at StgWid 10 with a slave
							// width of 8 gives column 12 and 96 pixels.
							temp = (int) ((pw[i].horiz.getValue() /
									pw[i].canvas.StgWid)
									* width);
							// Rounds down to a whole multiple of the slave's column or bar width,
							// so the slave receives an already-snapped value.
							temp = (int)(temp - temp%width); //get to nearest chunk
						} else {
							temp = (int) ((pw[i].horiz_s.getValue() /
									pw[i].statsCanvas.size)
									* width);
							temp = (int)(temp - temp%width); //get to nearest chunk
						}
						pw[pw[i].controlWho].changeScroll((int) temp, -1);
					} // is there a window tied to this window
				} else
					pw[i].scrollChanged(); // NO tie, so just
											// notify
			}  
			else { //user might still be scrolling, keep the text field correct
				// While the thumb is still dragging, only the column index under the scroll
				// position is shown. Snapping and tied windows wait for the release.
				if (config[i].view_mode == 0) { //seq mode
					mouseTime.setText(String
							.valueOf((int) (pw[i].horiz.getValue() / pw[i].canvas.StgWid)));
				}
				else //stats mode
					mouseTime.setText(String.valueOf((int) (pw[i].horiz_s.getValue() / pw[i].statsCanvas.size)));
			}

		}
	};

	class MyInternalFrameListener extends InternalFrameAdapter {

		public void internalFrameIconified(InternalFrameEvent iframe_event) {
			
			
		}

		public void internalFrameDeiconified(InternalFrameEvent iframe_event) {

		}

		/**
		 * Raising a frame puts it on layer numAl, the count of desktop frames, and lowers every
		 * other frame by one, never below layer 1. With four pipe frames plus the control frame,
		 * layers stay within 1..5, which layerIds in layoutIframes2 depends on.
		 */
		public void internalFrameActivated(InternalFrameEvent iframe_event) {

			int temp;
			int numAl = 0;
			int ifo = whichFrame(iframe_event.getSource());
			numAl = Array.getLength(desktop.getAllFrames());
			if (ifo != -1) {
				// raise this frame to the top layer and lower all others
				if (pf[ifo].getLayer() != numAl) {
					JInternalFrame temparry[] = desktop.getAllFrames();
					pf[ifo].setLayer(new Integer(numAl));
					for (temp = 0; temp < numAl; temp++) {
						if ((temparry[temp] != pf[ifo])
								&& (temparry[temp].getLayer() != 1)) {
							temparry[temp].setLayer(new Integer(temparry[temp]
									.getLayer() - 1));
						}
					}
				}

			} else if (ControlFrame.getLayer() != numAl) {
				// otherwise it is the control frame
				JInternalFrame temparry[] = desktop.getAllFrames();
				ControlFrame.setLayer(new Integer(numAl));
				for (temp = 0; temp < numAl; temp++) {
					if ((ControlFrame != temparry[temp])
							&& (temparry[temp].getLayer() != 1))
						temparry[temp].setLayer(new Integer(
								temparry[temp].getLayer() - 1));
				}
			}
		}
	};

	/**
	 * Returns -1 for the control frame or any frame not in pf.
	 */
	private int whichFrame(Object internal_f) {
		int retnum = -1;
		for (int tmp = 0; tmp < 4; tmp++) {
			if ((pf != null) && (pf[tmp] == internal_f))
				retnum = tmp;
		}
		return retnum;
	}

	private int whichScrollChanged(AdjustmentEvent theevent) {
		for (int tmp = 0; tmp < 4; tmp++) {
			if ((pw[tmp] != null) && (pw[tmp].scrollCheck(theevent)))
				return tmp;
		}
		return -1; // no pipe window owns this scrollbar
	}

	/**
	 * Places c in the given grid cell. gbc is shared and only position and span are overwritten,
	 * so other fields carry over from earlier calls. setConstraints keeps its own copy, so reusing
	 * gbc afterwards does not disturb c.
	 */
	private void add(JPanel panel, Component c, GridBagLayout gbl,
			GridBagConstraints gbc, int x, int y, int w, int h) {

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbl.setConstraints(c, gbc);
		panel.add(c);
	}

	private void add(Component c, GridBagLayout gbl, GridBagConstraints gbc,
			int x, int y, int w, int h, JPanel panel) {

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbl.setConstraints(c, gbc);
		panel.add(c);
	}

	public void Search() {
	}

	// the layout routine when "layout" is selected but not with an argument,
	// to simplify looping with config[i] and/or pf[i]
	private void layoutIframes(int width, int length) {

		// Sizes are computed from the current static width and length before the new ones are
		// stored, so a resize takes effect on the next layout. lastWinLay must be non-null. A name
		// matching none of the three layouts only refreshes the scrollbars. Iconified or absent
		// frames take no slot.
		int tempIframes = 0;
		int heightControl = 0;
		int widthControl = ScrollPipeViewer.width - 15;

		// Initialize the layout based on what Internal frames exist
		if (showInfoBarCTRL)
			heightControl = 60;

		// Find the number of iframes to layout
		for (int i = 0; i < 4; i++) {
			if ((pf[i] != null) && (pf[i].isIcon() == false))
				tempIframes++;
		}

		if (lastWinLay.compareTo(new String("Tile Horizontally")) == 0) {
			// compute each the height of each iframe
			int heightOfEach;

			if (tempIframes != 0) {
				// Splits the height evenly. For example, length 950 with the info bar gives (950 -
				// 60 - 53) / 2 = 418 for two frames. The zero-frame case avoids dividing by zero.
				heightOfEach = (ScrollPipeViewer.length - heightControl - 53)
						/ tempIframes;
			} else
				heightOfEach = ScrollPipeViewer.length - heightControl - 53;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();
			// create each iframe's dimensions
			int tempIframesHorz = 0;
			for (int i = 0; i < 4; i++) {
				if ((pf[i] != null) && (pf[i].isIcon() == false)) {
					// below the info bar at the top
					if (showInfoBarTOP)
						pf[i].setBounds(0, heightControl + tempIframesHorz
								* heightOfEach, ScrollPipeViewer.width - 15,
								heightOfEach);
					// from the top of the screen, info bar at the bottom
					else
						pf[i].setBounds(0, +tempIframesHorz * heightOfEach,
								ScrollPipeViewer.width - 15, heightOfEach);
					tempIframesHorz++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Tile Vertically")) == 0) {
			// compute each the width and start x of each iframe
			int WidthOfEach;

			if (tempIframes != 0) {
				// For example, width 1200 gives 1185 / 3 = 395 per frame for three frames.
				WidthOfEach = widthControl / tempIframes;
			} else
				WidthOfEach = widthControl;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;
			int heightOfEach = ScrollPipeViewer.length - heightControl - 53; // minus info bar
																	  // and title bar
			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesVert = 0;
			for (int i = 0; i < 4; i++) {
				if ((pf[i] != null) && (pf[i].isIcon() == false)) {
					pf[i].setBounds(tempIframesVert * WidthOfEach, heightControl,
							WidthOfEach, heightOfEach);
					tempIframesVert++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Cascade Windows")) == 0) {

			// compute the size of each iframe

			int winShiftX = 20;
			int winShiftY = 20;

			// Each cascaded frame shrinks by 20 pixels per visible frame. For example, 1185 - 3 *
			// 20 = 1125 wide for three frames.
			int widthOfEach = widthControl - tempIframes * winShiftX;
			int heightOfEach = ScrollPipeViewer.length - heightControl - 53
					- tempIframes * winShiftY;
			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesShift = 0;
			for (int i = 0; i < 4; i++) {
				if ((pf[i] != null) && (pf[i].isIcon() == false)) {
					// Frame k is offset by 20k + 10 horizontally and by 20k + 10 below the info
					// bar.
					pf[i].setBounds(tempIframesShift * winShiftX + winShiftX / 2,
							tempIframesShift * winShiftY + heightControl
							+ winShiftY / 2, widthOfEach,
							heightOfEach);
					tempIframesShift++;
				}
			}
		}
		// Adjust the windows' scrollbars
		for (int i = 0; i < 4; i++) {
			// Runs after every layout branch so the scrollbars match the new frame sizes.
			if (pw[i] != null)
				pw[i].showBars();
		}// for i<4 ...
		
	}

	// Same layout, with the frames ordered by their layer, topmost first
	private void layoutIframes2(int width, int length) {

		// Uses the same geometry as layoutIframes, but slots are handed out by layer, highest
		// first, so the most recently activated frame takes the first tile or cascade position.
		int temp;
		int tempIframes = 0;
		int heightControl = 0;
		int widthControl = ScrollPipeViewer.width - 15;

		// Initialize the layout based on what Internal frames exist
		if (showInfoBarCTRL)
			heightControl = 60;

		// Find the number of iframes to layout
		for (int i = 0; i < 4; i++) {
			if ((pf[i] != null) && (pf[i].isIcon() == false))
				tempIframes++;
		}

		// construct the layer array with -1 where there are holes
		int[] layerIds = new int[6];
		// layerIds maps layers 0..5 to pipe indexes, so a frame on layer 6 or above would fall
		// outside the array. If two frames share a layer, the higher index overwrites the other,
		// and the overwritten frame gets no slot.
		for (temp = 0; temp < 6; temp++)
			layerIds[temp] = -1;
		// grab all valid frames and tack them into the array
		for (temp = 0; temp < 4; temp++) {
			if ((pf[temp] != null) && (pf[temp].isIcon() == false)) {
				layerIds[pf[temp].getLayer()] = temp;
			}
		}

		if (lastWinLay.compareTo(new String("Tile Horizontally")) == 0) {
			// compute each the height of each iframe
			int heightOfEach2;

			if (tempIframes != 0) {
				heightOfEach2 = (ScrollPipeViewer.length - heightControl - 53)
						/ tempIframes;
			} else
				heightOfEach2 = ScrollPipeViewer.length - heightControl - 53;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();
			// create each iframe's dimensions
			int tempIframesHorz = 0;
			// Walks downward from the top layer, and empty layers are skipped.
			for (int tempLayer = 5; tempLayer >= 0; tempLayer--) {
				if ((layerIds[tempLayer] != -1)
						&& (pf[layerIds[tempLayer]] != null)
						&& (pf[layerIds[tempLayer]].isIcon() == false)) {
					// below the info bar at the top
					if (showInfoBarTOP)
						pf[layerIds[tempLayer]].setBounds(0, heightControl
								+ tempIframesHorz * heightOfEach2,
								ScrollPipeViewer.width - 15, heightOfEach2);
					// from the top of the screen, info bar at the bottom
					else
						pf[layerIds[tempLayer]].setBounds(0, +tempIframesHorz
								* heightOfEach2, ScrollPipeViewer.width - 15,
								heightOfEach2);
					tempIframesHorz++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Tile Vertically")) == 0) {
			// compute each the width and start x of each iframe
			int WidthOfEach1;

			if (tempIframes != 0) {
				WidthOfEach1 = widthControl / tempIframes;
			} else
				WidthOfEach1 = widthControl;

			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;
			int heightOfEach3 = ScrollPipeViewer.length - heightControl - 53; // minus info bar
																	  // and title bar

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesVert = 0;
			for (int tempLayer = 5; tempLayer >= 0; tempLayer--) {
				if ((layerIds[tempLayer] != -1)
						&& (pf[layerIds[tempLayer]] != null)
						&& (pf[layerIds[tempLayer]].isIcon() == false)) {
					pf[layerIds[tempLayer]].setBounds(tempIframesVert * WidthOfEach1,
							heightControl, WidthOfEach1, heightOfEach3);
					tempIframesVert++;
				}
			}
		} else if (lastWinLay.compareTo(new String("Cascade Windows")) == 0) {

			// compute the size of each iframe
			int winShiftX = 20;
			int winShiftY = 20;

			int widthOfEach1 = widthControl - tempIframes * winShiftX;
			int heightOfEach1 = ScrollPipeViewer.length - heightControl - 53
					- tempIframes * winShiftY;
			// resize ControlBar
			ScrollPipeViewer.width = width;
			ScrollPipeViewer.length = length;

			if (showInfoBarCTRL == true) {
				// place info bar at the top of the screen
				if (showInfoBarTOP)
					ControlFrame.setBounds(0, 0, widthControl, heightControl);
				// place info bar at the bottom of the screen
				else
					ControlFrame.setBounds(0, ScrollPipeViewer.length
							- heightControl - 53, widthControl, heightControl);

				ControlFrame.show();
			} else
				ControlFrame.hide();

			int tempIframesShift = 0;
			for (int tempLayer = 5; tempLayer >= 0; tempLayer--) {
				if ((layerIds[tempLayer] != -1)
						&& (pf[layerIds[tempLayer]] != null)
						&& (pf[layerIds[tempLayer]].isIcon() == false)) {
					pf[layerIds[tempLayer]].setBounds(tempIframesShift * winShiftX
							+ winShiftX / 2, tempIframesShift * winShiftY
							+ heightControl + winShiftY / 2, widthOfEach1,
							heightOfEach1);
					tempIframesShift++;
				}
			}
		}
		// Adjust the windows' scrollbars
		for (int i = 0; i < 4; i++) {
			if (pw[i] != null)
				pw[i].showBars();
		}// for i<4 ...
	}

	// Regular Ending
	public static void shutdown() {
		// Ends the whole JVM with status 0, not just this window.
		System.exit(0);
	}

	
	/**
	 * id must be 0..3 with pc[id] already created.
	 */
	public void reLayoutControls(int id) {
		pc[id].ToolbarSetup();
	}

}
