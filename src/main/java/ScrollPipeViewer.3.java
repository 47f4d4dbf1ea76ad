/*
 * Hosts up to four pipe views in one desktop frame and handles their menu and dialog commands
 * through one action listener that branches on the action command string. Slot state lives in
 * parallel arrays indexed 0 to 3, and commands carry slot digits that become those indexes.
 * Opening a pipe file finds or asks for its matching .config file, reads it, then builds the
 * slot's window. Other commands tile or restore frames, capture the frame as a JPEG, tie one
 * pipe's cycle controls to another's, and switch a pipe between view modes while caching each
 * mode's window and controls. The modeFrame and whoMode fields carry a dialog's state from the
 * command that opens it to its OK or Cancel command.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.MouseInputAdapter;

/**
 * Main frame holding the desktop of pipe internal frames, the shared listeners and the state that
 * dialogs keep between commands.
 */
public class ScrollPipeViewer extends JFrame {

	/**
	 * Set to the current time in milliseconds each time a file load starts.
	 */
	private long start_time = 0;

	/**
	 * Slot i (0 to 3) shows as "Pipe i+1" in commands and titles; pw, pc, config and pf hold that
	 * slot's window, controls, configuration and internal frame.
	 */
	public PipeWindow pw[] = new PipeWindow[4]; 
	public PipeControls pc[] = new PipeControls[4]; 
	public PipeConfig config[] = new PipeConfig[4]; 
	public JInternalFrame pf[] = new JInternalFrame[4]; 

	private JDesktopPane desktop;
	/**
	 * Cached windows and controls per slot and per view mode (0 scroll, 1 resource, 2 state
	 * machine), so switching back to a mode reuses its objects instead of reloading.
	 */
	private PipeWindow pwSave [][]= new PipeWindow[4][3]; 
	private PipeControls pcSave [][]= new PipeControls[4][3]; 

	/**
	 * Static frame used as the parent and position reference for every dialog; mode switching
	 * casts it to ScrollPipeViewer.
	 */
	public static JFrame ViewFrame; 
	/**
	 * Non-null while a capture, switch-mode or tie dialog built here is open; a second request
	 * brings it to the front, and OK or Cancel resets it to null.
	 */
	public JDialog modeFrame; 
	JDialog progress;
	private boolean reSize = true;
	private SwingWorker worker; 

	public boolean showInfoBarCTRL = true;
	public boolean showInfoBarTOP = true;

	private JCheckBoxMenuItem showInfoBar; 
	private JCheckBoxMenuItem topInfoBar; 
	private JCheckBoxMenuItem bottomInfoBar; 
	public JTextField fileName2; 
	public JCheckBox overWriteFile2; 
	public JTextArea printInfo2; 
	public JRadioButton low; 
	public JRadioButton med; 
	public JRadioButton high; 
	private ButtonGroup qualityGroup;     

	private JComboBox modeList; 
	private JButton ok; 
	private JButton cancel; 
	private JRadioButton oldTime; 
	private JRadioButton newTime; 
	private ButtonGroup timeGroup; 
	/**
	 * Slot a switch-mode or tie dialog acts on; -1 means no dialog target.
	 */
	private int whoMode = -1; 
	private JComboBox sourceTie; 
	private JButton help; 
	/**
	 * Holds the last tiling command chosen.
	 */
	private String lastWinLay; 
	/**
	 * Frame size used to center dialogs and passed to layoutIframes.
	 */
	public static int width = 1200; 
	public static int length = 950; 

	//Listeners
	private AdjustmentListener al;
	private MouseInputAdapter mil; 
	private MyMIListener2 mil2; 
	private MyInternalFrameListener mifl; 
	private MyListener mbl; 
	private MyComponentListener2 mcl2 = new MyComponentListener2();
    private MyMenuListener mmdm = new MyMenuListener(); 
	/**
	 * True only while a mode switch rebuilds a slot's window.
	 */
	public static boolean loading = false;

	/**
	 * Single listener for menus and dialog buttons; each branch matches the action command, and
	 * most paths end in a full redraw.
	 */
	class MyListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			String action = evt.getActionCommand(); 
			int who = 0; 
			Vector localWhoList = new Vector(4); 
			Object source = evt.getSource(); 
			// Default slot comes from the event source; commands ending in a pipe number replace
			// it below.
			who = who(source); // who called the action listener

			if (action.startsWith("Open File") ) {
				// "Open File " is 10 characters, so index 10 is the digit: "Open File 3" gives who
				// = 2; only single digits 1 to 4 fit the arrays.
				who = Integer.valueOf(String.valueOf(action.charAt(10))).intValue()-1;
				JFileChooser chooser = new JFileChooser();
				chooser.setFileFilter(new PipeFilter());
				chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
				chooser.setDialogTitle("- Choose a .pipe file to open -");
				int status = chooser.showOpenDialog(ScrollPipeViewer.ViewFrame);
				if (status == JFileChooser.APPROVE_OPTION) {
					String pipe = new String(chooser.getSelectedFile().getAbsolutePath()); 
					// Swaps the extension after the last dot, e.g. /data/run.pipe becomes
					// /data/run.config.
					String configPath = pipe.substring(0,pipe.lastIndexOf(".")) + "." +
										"config"; 
					File config_file = new File(configPath);
					// A config file sitting beside the pipe file is used without asking; status 0
					// equals JFileChooser.APPROVE_OPTION, so the check below passes.
					if (config_file.exists() == true) {
						status = 0; 
					} else {
						JFileChooser configChooser = new JFileChooser();
						configChooser.setFileFilter(new ConfigFilter());
						configChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
						configChooser.setDialogTitle("- Choose the .config file that belongs to " + chooser.getName(chooser.getSelectedFile()) + " -");
						status = configChooser.showOpenDialog(ScrollPipeViewer.ViewFrame);
						config_file = configChooser.getSelectedFile(); 
					}
					// Cancelling either chooser skips loading and only repaints.
					if (status == JFileChooser.APPROVE_OPTION) {
						// An already open slot is closed before the new file takes it over.
						if (pf[who] != null) {
							closePipeWindow(who); 
						}
						start_time = System.currentTimeMillis();
						// Modal loader dialog that ignores the close button.
						progress = new JDialog(ViewFrame, "File Loader", true);
						progress.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
						progress.getContentPane().add("Center",
							new Label("Loading config files, please wait ...",Label.CENTER));
						// Centers a 400x120 dialog on the frame: with width 1200 the offset is
						// 1200/2-200 = 400, putting its middle at 600.
						progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,
							ViewFrame.getLocationOnScreen().y+length/2-60);
						progress.setSize(400,120);
      				    showModal(progress);

						// Fresh configuration for the slot, starting in view mode 0, with both
						// chosen files recorded before the config is parsed.
						config[who] = new PipeConfig();
						config[who].view_mode = 0;
						config[who].config = config_file; 
						config[who].pipe = chooser.getSelectedFile(); 
						// readInConfig returns the string "true" on success and an error message
						// otherwise.
						String err = readInConfig(config[who].config,who); 
						if (err.compareTo("true") == 0) {
							config[who].pipe = chooser.getSelectedFile(); 
							// all went ok load pipe file
							if (config[who].mode == 30) {
								worker.stop(); 
								progress = new JDialog(ViewFrame, "ERROR!", true);
								progress.getContentPane().add("Center",
									new Label("Error in .config file, no modes set.",Label.CENTER));
								progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-300,
									ViewFrame.getLocationOnScreen().y+length/2-60);
								progress.setSize(600,120);
      				    		showModal(progress);
								config[who] = null; 
							} else {
								worker.stop(); 
								// Reuses the loader dialog with a new label while the pipe file
								// loads.
								progress.getContentPane().removeAll(); 
								progress.getContentPane().add("Center", 
									new Label("Loading pipe file from disk, please wait ...",
									Label.CENTER));
								showModal(progress); 
								// Builds the slot's window, controls and frame from the pipe file.
								loadPipeWindow(config[who].pipe,who); 
							}
						} else {
							worker.stop(); 
							progress = new JDialog(ViewFrame, "ERROR!", true);
							progress.getContentPane().add("Center",
								new Label("Error occured while reading config files, message was:",
								Label.CENTER));
							progress.getContentPane().add("South",
								new Label(err,Label.CENTER));
							progress.setLocation(ViewFrame.getLocationOnScreen().x+width/2-300,
								ViewFrame.getLocationOnScreen().y+length/2-60);
							progress.setSize(600,120);
      				    	showModal(progress);
							// Clearing the config leaves the slot empty after a failed read, and
							// the error also goes to standard output.
							config[who] = null; 
							System.out.println("Error occured while reading config files, message was:" + 
								err); 
						}
					} else {
						reDraw(); 
					}
				} else {
					reDraw(); 
				}
				
			} else if (action.compareTo("Close File") == 0) { 
				closePipeWindow(who); 
			} else if (action.startsWith("Close File")) { 
				who = Integer.valueOf(String.valueOf(action.charAt(11))).intValue()-1;
				closePipeWindow(who); 
			} else if (action.compareTo("Exit") == 0) {
				shutdown();
			} else if (action.compareTo("Screen Capture") == 0) {
				// Builds the capture dialog only when no dialog is open.
				if (modeFrame == null) {
					modeFrame = new JDialog(ViewFrame, "Write JPG", true);
					modeFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					Container gutTie = (Container)modeFrame.getContentPane();
					ok = new JButton("OK");
					ok.addActionListener(mbl);
					ok.setActionCommand("ok print jpg");
					cancel = new JButton("Cancel");
					cancel.setActionCommand("Cancel");
					cancel.addActionListener(mbl);
					GridBagLayout gb = new GridBagLayout(); 
					GridBagConstraints c = new GridBagConstraints(); 
					JPanel p = new JPanel();
					p.setLayout(gb);       
					c.ipadx = 3; c.ipady = 3;
					c.insets = new Insets(5,5,5,5);   
					c.fill = GridBagConstraints.BOTH;    
					c.weightx = 100;    
					c.weighty = 100;    
					// The filename field, checkbox, text and quality buttons are created once, so
					// later captures keep the last name and quality.
					if (fileName2 == null) {
						fileName2 = new JTextField("Type file name here");
						overWriteFile2 = new JCheckBox("Overwrite file if it exists",false);
						printInfo2 = new JTextArea();
						printInfo2.setText("To caputre the entire program window as a JPEG enter a filename " +
						"relative to " + System.getProperty("user.dir") + ".  Then press "+
						"OK."); 
						printInfo2.setEditable(false); 
						printInfo2.setLineWrap(true); 
						printInfo2.setWrapStyleWord(true); 
						low = new JRadioButton("Low");
						med = new JRadioButton("Medium");
						high = new JRadioButton("High");
						qualityGroup = new ButtonGroup();                      
						qualityGroup.add(low);                               
						qualityGroup.add(med);                               
						qualityGroup.add(high);                               
						high.setSelected(true); 
					}
					add(printInfo2,gb,c,0,0,8,1,p);  
					JPanel namePanel = new JPanel(); 
					namePanel.setLayout(new FlowLayout()); 
					namePanel.add(new JLabel("Filename : ")); 
					namePanel.add(fileName2); 
					namePanel.add(new JLabel(".jpg")); 
            		add(namePanel,gb,c,0,1,8,1,p);
					JPanel qualityPanel = new JPanel(); 
					qualityPanel.setLayout(new FlowLayout()); 
					qualityPanel.add(new JLabel("Quality : ")); 
					qualityPanel.add(high); 
					qualityPanel.add(med); 
					qualityPanel.add(low); 
            		add(qualityPanel,gb,c,0,2,8,1,p);
            		add(overWriteFile2,gb,c,0,3,8,1,p);
 
					// Buttons keep their natural size instead of filling their cells like the rows
					// above.
					c.fill = GridBagConstraints.NONE;               
					add(ok,gb,c,1,4,2,1,p);
					add(cancel,gb,c,4,4,2,1,p);

					gutTie.add(p);
					modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-175,
						ViewFrame.getLocationOnScreen().y+length/2-155);
					modeFrame.setSize(350,310); 
      		    	showModal(modeFrame);
				} else {
					modeFrame.toFront(); 
				}
			} else if (action.compareTo("ok print jpg") == 0) {
				// Both buttons are disabled while the capture runs.
				ok.setEnabled(false); 
				cancel.setEnabled(false); 
				// The untouched placeholder text counts as no file name.
				if (fileName2.getText().compareTo("Type file name here") == 0) {
					popUpMSG("ERROR - Please type a file name.","ERROR"); 
					return; 
				}
				// ".jpg" is always appended, and a relative name resolves against the working
				// directory.
				File outputFile = new File(fileName2.getText() + ".jpg"); 
				// An absent file may be written; an existing one only when overwrite is ticked and
				// the file is writable.
				boolean error = true; 
				if ( outputFile.exists() == true ) {
					if ( overWriteFile2.isSelected() && outputFile.canWrite() ) {
						error = false; 
					}
				} else {
					error = false; 
				}
				if (error == true) {
					popUpMSG("ERROR - can't overwrite file " + outputFile.getAbsolutePath(),"ERROR"); 
					return;
				}
				if (outputFile.exists() == true) {
					// The old file is deleted before writing the new one.
					outputFile.delete(); 
				}
				// Paints the whole frame into an RGB image of the frame's current size.
				Rectangle bounds = ViewFrame.getBounds();
				BufferedImage image = new BufferedImage(bounds.width, bounds.height,
                        BufferedImage.TYPE_INT_RGB);
				Graphics g = image.getGraphics();
				ViewFrame.paint(g);
				JPEGEncodeParam param;
        		try { 
					OutputStream outputStream = new FileOutputStream(outputFile);
        			JPEGImageEncoder jpegEncoder = JPEGCodec.createJPEGEncoder(outputStream);
        			param = JPEGCodec.getDefaultJPEGEncodeParam(image); 
					Double value;
					// Low maps to quality 0.3, Medium to 0.7, High to 1.0, and no selection also
					// gives 1.0; false passed to setQuality means baseline tables are not forced.
					if (low.isSelected() ) { 
						value = new Double(0.3); 
					} else if (med.isSelected() ) {
						value = new Double(0.7); 
					} else if (high.isSelected() ) {
						value = new Double(1.0); 
					} else {
						value = new Double(1.0); // default
					}
        			param.setQuality(value.floatValue(), false);
        			jpegEncoder.encode(image, param);
        			outputStream.close(); 
        		} catch (java.io.IOException ioe) {
					popUpMSG("ERROR - can't write file " + outputFile.getAbsolutePath(),"ERROR"); 
					return;
				}
				// After a successful write the dialog state is cleared and the full path is
				// reported.
				g.dispose(); 
				worker.stop(); 
				modeFrame = null; 
				popUpMSG("Done writing screen capture to file: " + outputFile.getAbsolutePath(),"Done Printing"); 
			} else if (action.compareTo("Tile Horizontally") == 0) {
				// The three layout commands make the same layoutIframes call and differ only in
				// the command stored in lastWinLay.
				lastWinLay = action; 
				layoutIframes(width,length);
			} else if (action.compareTo("Tile Vertically") == 0) {
				lastWinLay = action; 
				layoutIframes(width,length);
			} else if (action.compareTo("Cascade Windows") == 0) {
				lastWinLay = action; 
				layoutIframes(width,length);
			} else if (action.startsWith("Minimize Pipe")) {
				// "Minimize Pipe " is 14 characters, so "Minimize Pipe 4" iconifies slot 3; a
				// vetoed change is only printed.
				who = Integer.valueOf(String.valueOf(action.charAt(14))).intValue()-1;
				try { 
					pf[who].setIcon(true); 
				} catch (java.beans.PropertyVetoException e) {
					System.out.println(e.getMessage()); 
				}
			} else if (action.startsWith("Restore Pipe")) {
				// "Restore Pipe " is 13 characters, so index 13 holds the pipe digit.
				who = Integer.valueOf(String.valueOf(action.charAt(13))).intValue()-1;
				try { 
					pf[who].setIcon(false); 
				} catch (java.beans.PropertyVetoException e) {
					System.out.println(e.getMessage()); 
				}
			} else if (action.compareTo("Reload File") == 0)  {
				// Reloads the slot's pipe file from disk, then refreshes the bars of every open
				// window before redrawing it.
				pw[who].LoadFile(config[who].pipe); 
				for (int i = 0; i < 4; i++) {
					if (pw[i] != null) {
						pw[i].showBars(); 
					}
				}
				pw[who].reDraw(); 
			}
				
	
			// switch modes dialog
			if (action.compareTo("Switch Modes") == 0) {
				if (modeFrame == null) {
					modeFrame = new JDialog(ViewFrame, "Switch Modes", true);
					modeFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					Container gutTie = (Container)modeFrame.getContentPane();
					// Remembers which slot the dialog is for, since its OK command comes from a
					// button whose source is not the pipe.
					whoMode = who; // whoMode is modes for who
					// Offers only the modes the slot's config enables, in scroll, resource, state
					// order.
					if (config[who].scroll == true) {
						localWhoList.addElement(new String("Scroll Based View"));
					}
					if (config[who].resource == true) {
						localWhoList.addElement(new String("Resource Based View"));
					}
					if (config[who].state == true) {
						localWhoList.addElement(new String("State Machine Based View"));
					}
					modeList = new JComboBox(localWhoList); 
					JPanel chooserPanel = new JPanel();
					chooserPanel.setLayout(new FlowLayout());
					JLabel lbl = new JLabel("Switch to ");
					lbl.setForeground(Color.black); 
					chooserPanel.add(lbl); 
					chooserPanel.add(modeList);
					JPanel checkBoxPanel = new JPanel(); 
					checkBoxPanel.setLayout(new GridLayout(2,1)); 
					// The time choice buttons are built once and keep their last selection between
					// dialogs.
					if (oldTime == null) {
						oldTime = new JRadioButton("Don't adjust time setting",true);	
						newTime = new JRadioButton("Use current mode's time setting",false); 
						oldTime.setHorizontalAlignment(JLabel.CENTER);
						newTime.setHorizontalAlignment(JLabel.CENTER);  
						timeGroup = new ButtonGroup(); 
						timeGroup.add(oldTime); 
						timeGroup.add(newTime); 
		
					}
					checkBoxPanel.add(newTime); 
					checkBoxPanel.add(oldTime); 
					JPanel buttonPanel = new JPanel();
					ok = new JButton("Ok");
					ok.addActionListener(mbl);
					ok.setActionCommand("ok switch modes"); 
					cancel = new JButton("Cancel");
					cancel.addActionListener(mbl);
					buttonPanel.setLayout(new FlowLayout());
					buttonPanel.add(ok);
					buttonPanel.add(cancel);
					gutTie.add(chooserPanel,BorderLayout.NORTH);
					gutTie.add(checkBoxPanel,BorderLayout.CENTER);
					gutTie.add(buttonPanel,BorderLayout.SOUTH);
					modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-200,
						ViewFrame.getLocationOnScreen().y+length/2-75);
					modeFrame.setSize(400,150);
      		    	showModal(modeFrame);
				} else {
					modeFrame.toFront(); 
				}
			} else if (action.compareTo("Tie Cycle Controls") == 0) {
				if (modeFrame == null) {
					modeFrame = new JDialog(ViewFrame, "Tie Cycle Controls", true);
					modeFrame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					Container gutTie = (Container)modeFrame.getContentPane();
					whoMode = who;
					// Lists every other open slot as "Pipe N" to be the controlling source.
					for (int i = 0; i < 4; i++) {
						if (pw[i] != null && i != who) {
							localWhoList.addElement(new String("Pipe " + (i+1))); 
						}
					}
					sourceTie = new JComboBox(localWhoList); 
					JPanel chooserPanel = new JPanel();
					chooserPanel.setLayout(new FlowLayout());
					JLabel lbl; 
					// With no other pipe open, the label explains why and the list is left out, so
					// OK only closes the dialog.
					if (sourceTie.getItemCount() == 0) {
						lbl = new JLabel("You must have more then one Pipe open.");
					} else {
						lbl = new JLabel("Tie cycle controls of Pipe " +  (who+1) + " to the cycle controls of ");
					}
					lbl.setForeground(Color.black); 
					chooserPanel.add(lbl); 
					if (sourceTie.getItemCount() != 0) {
						chooserPanel.add(sourceTie);
					} 
					JPanel buttonPanel = new JPanel();
					buttonPanel.setLayout(new FlowLayout());
					help = new JButton("Help");
					help.setActionCommand("tie help");
					ok = new JButton("Ok");
					ok.addActionListener(mbl);
					ok.setActionCommand("ok tie controls"); 
					cancel = new JButton("Cancel");
					cancel.addActionListener(mbl);
					buttonPanel.add(cancel);
					buttonPanel.add(ok);
					buttonPanel.add(help);
					gutTie.add(chooserPanel,BorderLayout.NORTH);
					gutTie.add(buttonPanel,BorderLayout.SOUTH);
					modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+width/2-275,
						ViewFrame.getLocationOnScreen().y+length/2-50);
					modeFrame.setSize(550,100);
      		    	showModal(modeFrame);
				} else {
					modeFrame.toFront(); 
				}
			} else if (action.compareTo("Clear Cycle Controls") == 0) {
				// controledBy -1 means untied; the controlling pipe is untied first, then the
				// target's own scrollbar and Tie button return.
				if (pw[who].controledBy != -1) {
					pc[who].unTie.setEnabled(false); 
					pc[who].Tie.setEnabled(true); 
					pw[who].horiz.setEnabled(true);
					pw[pw[who].controledBy].untieControls(); 
					pw[who].controledBy = -1; 
				}
			} else if (action.compareTo("ok switch modes") == 0) {
				int switchWho = whoMode; 
				int oldMode = config[switchWho].mode;
				String mode = (String)modeList.getSelectedItem();
				// Maps the chosen name to mode 0, 1 or 2; choosing the current mode returns
				// without changes.
				if (mode.compareTo("Scroll Based View") == 0) {
					config[switchWho].mode = 0;
				} else if (mode.compareTo("Resource Based View") == 0) {
					config[switchWho].mode = 1;
				} else if (mode.compareTo("State Machine Based View") == 0) {
					config[switchWho].mode = 2;
				}
				if (oldMode == config[switchWho].mode) {
					return; // already in the mode
				}
				// Saves the current window and controls under the old mode before the slot is
				// rebuilt.
				pwSave[switchWho][oldMode] = pw[switchWho];  
				pcSave[switchWho][oldMode] = pc[switchWho];  
				// De-iconifies first so the size and location read next are those of the normal
				// frame.
				if (pf[switchWho].isIcon() == true) {
					try { 
						pf[switchWho].setIcon(false); 
					} catch (java.beans.PropertyVetoException e) {
						System.out.println(e.getMessage()); 
					}
				}
				Dimension size = pf[switchWho].getSize(); 
				Point location = pf[switchWho].getLocation(); 
				// The old frame is taken off the desktop, while its window stays cached in pwSave.
				pf[switchWho].removeAll(); 
				desktop.remove(pf[switchWho]); 
				pf[switchWho] = null; 
				ScrollPipeViewer.loading = true;
				// No cached window for the target mode, so a new window and controls are built and
				// loaded.
				if (pwSave[switchWho][config[switchWho].mode] == null) {
					pw[switchWho] = new PipeWindow();
					pc[switchWho] = new PipeControls();
					pw[switchWho].setPipe(new DisplayMatrix(),al,mil,
					mil2, (ScrollPipeViewer)ViewFrame,
					config[switchWho].useValue, switchWho);
					// Font size and opened file carry over from the old mode's window.
					pw[switchWho].setupPanels(pwSave[switchWho][oldMode].mainFont); // retain the last mode font size
					pw[switchWho].opened_file = pwSave[switchWho][oldMode].opened_file;
					pw[switchWho].setPipeControls(pc[switchWho]);
					// The window, its file reader and its controls all point at the same config so
					// the new mode is seen everywhere.
					pw[switchWho].config = config[switchWho]; // sync pointers
					pw[switchWho].FileI.config = config[switchWho]; 
					pc[switchWho].setPipeWindow(pw[switchWho], (ScrollPipeViewer)ViewFrame,
						mbl,mmdm);
					pc[switchWho].config = config[switchWho]; 
					pc[switchWho].width = width; 
					pc[switchWho].length = length; 
					reLayoutControls(switchWho); 
					if (config[switchWho].mainTT != null) {
						// The title includes mainTT.unit when the config has mainTT, else only
						// file name and pipe number.
						pf[switchWho]= new JInternalFrame(pw[switchWho].opened_file.getName() + " - " + 
							config[switchWho].mainTT.unit + " - Pipe " + (switchWho + 1), reSize, false, false, true);
					} else {
						pf[switchWho]= new JInternalFrame(pw[switchWho].opened_file.getName() + " - Pipe " + 
						(switchWho + 1),reSize, false, false, true);
					}
					pf[switchWho].addComponentListener(mcl2); 
					pc[switchWho].pf = pf[switchWho]; // give pipeControls just created access  
					pw[switchWho].pf = pf[switchWho]; 
					pf[switchWho].addInternalFrameListener(mifl);
					pw[switchWho].PipeSetup();
					pf[switchWho].getContentPane().add(pw[switchWho].PipeAll);
					pf[switchWho].setJMenuBar(pc[switchWho].pipeMenuBar);
					// Each slot sits on its own desktop layer, slot 0 on layer 2 up to slot 3 on
					// layer 5.
					desktop.add(pf[switchWho],new Integer(switchWho+2));
					pf[switchWho].setSize(size); 
					pf[switchWho].setLocation(location); 
					// Copies allfs from the old window, loads the file, then restores opened_file
					// and prepares the file reader on the new display matrix.
					pw[switchWho].allfs = pwSave[switchWho][oldMode].allfs; 
					pw[switchWho].LoadFile(pw[switchWho].opened_file); 
					pw[switchWho].opened_file = pwSave[switchWho][oldMode].opened_file; 
					pw[switchWho].FileI.setupFile(pw[switchWho].DMatrix, pw[switchWho].opened_file); 
					pf[switchWho].show(); 
					pw[switchWho].showBars(); 
					reloadMainPipe(pc[switchWho].enableColors); 
					ScrollPipeViewer.loading = false;
					whoMode = -1; // back to none 
					if (modeFrame != null) {
						worker.stop(); 
						modeFrame = null; 
					}
				} else {
					pwSave[switchWho][oldMode] = pw[switchWho];  
					pcSave[switchWho][oldMode] = pc[switchWho];  
					pw[switchWho] = pwSave[switchWho][config[switchWho].mode]; 
					pc[switchWho] = pcSave[switchWho][config[switchWho].mode]; 
					pf[switchWho] = new JInternalFrame(pw[switchWho].opened_file.getName() + " - Pipe " + 
						(switchWho + 1), reSize, false, false, true);
					pf[switchWho].addComponentListener(mcl2); 
					pc[switchWho].pf = pf[switchWho]; 
					pw[switchWho].pf = pf[switchWho]; 
					pf[switchWho].addInternalFrameListener(mifl);
					pf[switchWho].getContentPane().add(pw[switchWho].PipeAll);
					pf[switchWho].setJMenuBar(pc[switchWho].pipeMenuBar);
					desktop.add(pf[switchWho],new Integer(switchWho+2));
					pf[switchWho].setSize(size); 
					pf[switchWho].setLocation(location); 
					pf[switchWho].show(); 
					ScrollPipeViewer.loading = false; 
					whoMode = -1; 
					if (modeFrame != null) {
						worker.stop(); 
						modeFrame = null; 
					}
				}
				pw[switchWho].fixPipeAll(); 
				// The new mode takes the old scroll position scaled by the StgWid ratio: old value
				// 500, old StgWid 10, new StgWid 20 gives 500/10*20 = 1000.
				if (newTime.isSelected() && (pwSave[switchWho][oldMode] != null) ) {
					pw[switchWho].changeScroll(pwSave[switchWho][oldMode].horiz.getValue()
						/pwSave[switchWho][oldMode].canvas.StgWid
						*pw[switchWho].canvas.StgWid, -1);
				}
			} else if (action.compareTo("Cancel") == 0) {
				// Cancel drops the dialog target and state without changing any pipe.
				whoMode = -1; // back to none 
				if (modeFrame != null) {
					worker.stop(); 
					modeFrame = null; 
				}
			} else if (action.compareTo("ok tie controls") == 0) {
				if (sourceTie.getItemCount() != 0) {
					// "Pipe " is 5 characters, so "Pipe 3" selects slot 2 as source; the target's
					// own scrollbar is disabled and it records which pipe drives it.
					int target = whoMode; 
					pw[target].horiz.setEnabled(false);
					int sourcePipe = Integer.valueOf(String.valueOf(((String)sourceTie.getSelectedItem()).charAt(5))).intValue()-1;
					pw[sourcePipe].tieControls(target); 
					pw[target].controledBy = sourcePipe;
					whoMode = -1; // back to none         
					pc[target].unTie.setEnabled(true); 
					pc[target].Tie.setEnabled(false); 
				}
				if (modeFrame != null) {
					worker.stop(); 
					modeFrame = null; 
				}
			} else if (action.compareTo("Show Info Bar") == 0) {
				// Reads the checkbox state, then lays the frames out again to show or hide the
				// info bar.
				showInfoBarCTRL = showInfoBar.isSelected(); // toggle 
				layoutIframes(width,length); 
			} else if (action.compareTo("Info Bar at Top") == 0) {
				// Top and bottom items are kept opposite by hand, so exactly one position stays
				// selected.
				showInfoBarTOP = topInfoBar.isSelected(); // toggle 
				bottomInfoBar.setSelected(!topInfoBar.isSelected()); 
				layoutIframes(width,length); 
			} else if (action.compareTo("Info Bar at Bottom") == 0) {
				showInfoBarTOP = !bottomInfoBar.isSelected(); // toggle 
				topInfoBar.setSelected(!bottomInfoBar.isSelected()); 
				layoutIframes(width,length); 
			} else if (action.startsWith("bringfront")) {
				// Unlike the other commands, this digit is used as the index directly:
				// "bringfront0" selects slot 0.
				int which = Integer.valueOf(String.valueOf(action.charAt(10))).intValue();
				try { 
					pf[which].setSelected(true);
					// An iconified frame is restored and the layout is redone.
					if (pf[which].isIcon() == true) {
						pf[which].setIcon(false); 
						layoutIframes(width,length); 
					}
				} catch (java.beans.PropertyVetoException e) {
					System.out.println(e.getMessage()); 
				}
			}
			// Every command that gets here repaints all views; branches that return early (capture
			// errors, same mode) skip it.
			reDrawAll();
		} // end actionPerformed
	}  // end MyListener

}
