/*
 * Keyboard navigation and zoom for one pipe window: key presses only change the hint text in the
 * viewer's info line, while key releases scroll or zoom. Release handling picks one of two
 * scrollbar pairs by the window's view mode. It then moves the vertical or horizontal bar by a
 * block increment, a stage width or a line height, or to an end, keeping each stepped value
 * between 0 and the bar's maximum. Horizontal moves are dropped while the window's controledBy
 * field is not -1. Holding CTRL with plus or minus calls the viewer's zoom with the window's
 * stored position.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PipeKeyListener implements KeyListener
{
	/**
	 * Window whose scrollbars, canvas metrics, config and viewer this listener reads and moves; it
	 * is set once by the constructor.
	 */
	public PipeWindow pw;
	
	public PipeKeyListener(PipeWindow pw)
	{
		this.pw = pw;
	}
	
	/**
	 * Typed characters are ignored, and every action is keyed on key codes from press and release
	 * events.
	 */
	public void keyTyped(KeyEvent e)
	{
	}
	
	/**
	 * Only updates the hint text; no scrolling or zooming happens on press.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_CONTROL)
		{
			pw.spv.Info.setText("Hold CTRL and click to Zoom IN or press CTRL+ to zoom In or CTRL- to Zoom Out");
		}
		else if (e.getKeyCode() == KeyEvent.VK_SHIFT)
		{
			pw.spv.Info.setText("Hold SHIFT and click to Zoom OUT or press CTRL+ to zoom In or CTRL- to Zoom Out");
		}	
	}
	
	public void keyReleased(KeyEvent e)
	{		
		// Both branches are alike except for the scrollbars they drive and the plain vertical
		// step: NORMAL mode uses vert1 and horiz with a LineToPix step, and the other mode uses
		// vert1_s and horiz_s with a fixed step of 16.
		if (pw.config.view_mode == PipeConfig.NORMAL)
		{
			if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
			{
				// A step that would reach or pass zero snaps to 0, so value 30 with block
				// increment 50 becomes 0 rather than -20.
				if (pw.vert1.getValue() - pw.vert1.getBlockIncrement() > 0)
					pw.vert1.setValue(pw.vert1.getValue() - pw.vert1.getBlockIncrement());
				else
					pw.vert1.setValue(0);
			}
			else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
			{
				// With value 900, increment 200 and maximum 1000, the sum 1100 fails the test, so
				// the value becomes 1000.
				if (pw.vert1.getValue() + pw.vert1.getBlockIncrement() < pw.vert1.getMaximum())
					pw.vert1.setValue(pw.vert1.getValue() + pw.vert1.getBlockIncrement());
				else
					pw.vert1.setValue(pw.vert1.getMaximum()); 
			}
			else if (e.getKeyCode() == KeyEvent.VK_END)
			{
				// SHIFT selects the horizontal bar, and plain End jumps vertically to the maximum.
				if (e.isShiftDown())
				{
					// While controledBy is not -1, Shift+End, Shift+Home and both horizontal
					// arrows return without moving horiz, but vertical keys still work.
					if (pw.controledBy != -1)
						return;
					pw.horiz.setValue(pw.horiz.getMaximum());
				}
				else
					pw.vert1.setValue(pw.vert1.getMaximum());
			}
			else if (e.getKeyCode() == KeyEvent.VK_HOME)
			{
				// Shift+Home jumps to column 0, while plain Home uses the vertical bar's minimum
				// rather than 0.
				if (e.isShiftDown())
				{
					if (pw.controledBy != -1)
						return;
					pw.horiz.setValue(0);
				}
				else
					pw.vert1.setValue(pw.vert1.getMinimum());
			}
			else if (e.getKeyCode() == KeyEvent.VK_LEFT)
			{
				if (pw.controledBy != -1)
					return;
				// SHIFT scrolls by the bar's block increment, and a plain arrow moves by one stage
				// width of StgWid pixels.
				if (e.isShiftDown())
				{
					if (pw.horiz.getValue() - pw.horiz.getBlockIncrement() > 0)
						pw.horiz.setValue(pw.horiz.getValue() - pw.horiz.getBlockIncrement());
					else
						pw.horiz.setValue(0);
				}
				else
				{
					// With StgWid 40, value 120 becomes 80, and value 30 becomes 0.
					if (pw.horiz.getValue() - pw.canvas.StgWid > 0)
						pw.horiz.setValue(pw.horiz.getValue() - pw.canvas.StgWid);
					else
						pw.horiz.setValue(0);
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
			{
				if (pw.controledBy != -1)
					return;
				if (e.isShiftDown())
				{
					if (pw.horiz.getValue() + pw.horiz.getBlockIncrement() < pw.horiz.getMaximum())
						pw.horiz.setValue(pw.horiz.getValue() + pw.horiz.getBlockIncrement());
					else
						pw.horiz.setValue(pw.horiz.getMaximum()); 
				}
				else
				{
					// With StgWid 40 and maximum 1000, value 980 gives 1020, which is not below
					// 1000, so the value becomes 1000.
					if (pw.horiz.getValue() + pw.canvas.StgWid < pw.horiz.getMaximum())
						pw.horiz.setValue(pw.horiz.getValue() + pw.canvas.StgWid);
					else
						pw.horiz.setValue(pw.horiz.getMaximum()); 
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_UP)
			{				
				if (e.isShiftDown())
				{
					if (pw.vert1.getValue() - pw.vert1.getBlockIncrement() > 0)
						pw.vert1.setValue(pw.vert1.getValue() - pw.vert1.getBlockIncrement());
					else
						pw.vert1.setValue(0);
				}
				else
				{
					// A plain up or down arrow moves one line, and SHIFT moves one block.
					if (pw.vert1.getValue() - pw.canvas.LineToPix > 0)
						pw.vert1.setValue(pw.vert1.getValue() - pw.canvas.LineToPix);
					else
						pw.vert1.setValue(0);
				}
			}			
			else if (e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if (e.isShiftDown())
				{
					if (pw.vert1.getValue() + pw.vert1.getBlockIncrement() < pw.vert1.getMaximum())
						pw.vert1.setValue(pw.vert1.getValue() + pw.vert1.getBlockIncrement());
					else
						pw.vert1.setValue(pw.vert1.getMaximum());
				}
				else
				{
					// With LineToPix 20 and maximum 510, value 500 gives 520, which fails the
					// test, so the value becomes 510.
					if (pw.vert1.getValue() + pw.canvas.LineToPix < pw.vert1.getMaximum())
						pw.vert1.setValue(pw.vert1.getValue() + pw.canvas.LineToPix);
					else
						pw.vert1.setValue(pw.vert1.getMaximum());
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_MINUS)
			{
				// Zoom needs CTRL held at release: minus or keypad subtract zooms out, and equals
				// or keypad add zooms in, both around pw.my_pos.
				if (e.isControlDown())
					pw.spv.zoomOut(pw.my_pos);
			}
			else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_EQUALS)
			{
				if (e.isControlDown())
					pw.spv.zoomIn(pw.my_pos);
			}
		}
		else
		{
			// Same key handling applied to the vert1_s and horiz_s pair.
			if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
			{
				if (pw.vert1_s.getValue() - pw.vert1_s.getBlockIncrement() > 0)
					pw.vert1_s.setValue(pw.vert1_s.getValue() - pw.vert1_s.getBlockIncrement());
				else
					pw.vert1_s.setValue(0);
			}
			else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
			{
				if (pw.vert1_s.getValue() + pw.vert1_s.getBlockIncrement() < pw.vert1_s.getMaximum())
					pw.vert1_s.setValue(pw.vert1_s.getValue() + pw.vert1_s.getBlockIncrement());
				else
					pw.vert1_s.setValue(pw.vert1_s.getMaximum()); 
			}
			else if (e.getKeyCode() == KeyEvent.VK_END)
			{
				if (e.isShiftDown())
				{
					// The controledBy guard blocks horizontal moves in this mode too.
					if (pw.controledBy != -1)
						return;
					pw.horiz_s.setValue(pw.horiz_s.getMaximum());
				}
				else
					pw.vert1_s.setValue(pw.vert1_s.getMaximum());
			}
			else if (e.getKeyCode() == KeyEvent.VK_HOME)
			{
				if (e.isShiftDown())
				{
					if (pw.controledBy != -1)
						return;
					pw.horiz_s.setValue(0);
				}
				else
					pw.vert1_s.setValue(pw.vert1_s.getMinimum());
			}
			else if (e.getKeyCode() == KeyEvent.VK_LEFT)
			{
				if (pw.controledBy != -1)
					return;
				if (e.isShiftDown())
				{
					if (pw.horiz_s.getValue() - pw.horiz_s.getBlockIncrement() > 0)
						pw.horiz_s.setValue(pw.horiz_s.getValue() - pw.horiz_s.getBlockIncrement());
					else
						pw.horiz_s.setValue(0);
				}
				else
				{
					if (pw.horiz_s.getValue() - pw.canvas.StgWid > 0)
						pw.horiz_s.setValue(pw.horiz_s.getValue() - pw.canvas.StgWid);
					else
						pw.horiz_s.setValue(0);
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
			{
				if (pw.controledBy != -1)
					return;
				if (e.isShiftDown())
				{
					if (pw.horiz_s.getValue() + pw.horiz_s.getBlockIncrement() < pw.horiz_s.getMaximum())
						pw.horiz_s.setValue(pw.horiz_s.getValue() + pw.horiz_s.getBlockIncrement());
					else
						pw.horiz_s.setValue(pw.horiz_s.getMaximum()); 
				}
				else
				{
					if (pw.horiz_s.getValue() + pw.canvas.StgWid < pw.horiz_s.getMaximum())
						pw.horiz_s.setValue(pw.horiz_s.getValue() + pw.canvas.StgWid);
					else
						pw.horiz_s.setValue(pw.horiz_s.getMaximum()); 
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_UP)
			{				
				if (e.isShiftDown())
				{
					if (pw.vert1_s.getValue() - pw.vert1_s.getBlockIncrement() > 0)
						pw.vert1_s.setValue(pw.vert1_s.getValue() - pw.vert1_s.getBlockIncrement());
					else
						pw.vert1_s.setValue(0);
				}
				else
				{
					// Here a plain arrow moves a fixed 16 pixels instead of LineToPix, so value 10
					// goes to 0.
					if (pw.vert1_s.getValue() - 16 > 0)
						pw.vert1_s.setValue(pw.vert1_s.getValue() - 16);
					else
						pw.vert1_s.setValue(0);
				}
			}			
			else if (e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if (e.isShiftDown())
				{
					if (pw.vert1_s.getValue() + pw.vert1_s.getBlockIncrement() < pw.vert1_s.getMaximum())
						pw.vert1_s.setValue(pw.vert1_s.getValue() + pw.vert1_s.getBlockIncrement());
					else
						pw.vert1_s.setValue(pw.vert1_s.getMaximum());
				}
				else
				{
					// Value 990 with maximum 1000 gives 1006, which fails the test, so the value
					// becomes 1000.
					if (pw.vert1_s.getValue() + 16 < pw.vert1_s.getMaximum())
						pw.vert1_s.setValue(pw.vert1_s.getValue() + 16);
					else
						pw.vert1_s.setValue(pw.vert1_s.getMaximum());
				}
			}			
			else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_MINUS)
			{
				// The zoom keys behave the same in both view modes.
				if (e.isControlDown())
					pw.spv.zoomOut(pw.my_pos);
			}
			else if (e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_EQUALS)
			{
				if (e.isControlDown())
					pw.spv.zoomIn(pw.my_pos);
			}
		}
	}
}
