import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Frame with up to four pipe views; pw, config and pwSave share the same slot index 0 to 3, and
 * pwSave holds three saved windows per slot.
 */
public class ScrollPipeViewer extends JFrame {
    private long start_time;
    public PipeWindow pw[] = new PipeWindow[4];
    public PipeConfig config[] = new PipeConfig[4];
    private PipeWindow pwSave[][] = new PipeWindow[4][3];
    public static JFrame ViewFrame;
    public JDialog modeFrame;
    JDialog progress;
    private SwingWorker worker;
    private JDialog holdThis;
    public JTextArea Info;
    public JTextField mouseTime;
    public JTextField sliderTime;
    public JTextField diffTime;
    private JButton cancel;
    private String lastWinLay;
    public static int width = 1200;
    public static int length = 950;
    private MyListener mbl;
    public static boolean loading = false;

    /**
     * Stops the current worker before a new message dialog replaces modeFrame.
     */
    public void popUpMSG(String msg, String title) {
        if(modeFrame != null) {
            worker.stop();
            modeFrame = null;
        }

        modeFrame = new JDialog(ViewFrame, title, true);
        // Closing from the title bar is disabled; the OK button, with action command "Cancel" sent
        // to mbl, is the way out.
        modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Container cp = modeFrame.getContentPane();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        JPanel panel = new JPanel();
        panel.setLayout(gridbag);

        c.ipadx = 3;
        c.ipady = 3;
        c.insets = new Insets(3,3,3,3);

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 100;
        c.weighty = 100;
        JTextArea text = new JTextArea();
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setText(msg);

        cancel = new JButton("OK");
        cancel.setActionCommand("Cancel");
        cancel.addActionListener(mbl);        
        this.add(text, gridbag, c, 0, 0, 8, 4, panel);
        // Fill is reset to NONE so only the text area stretches and the button keeps its preferred
        // size.
        c.fill = GridBagConstraints.NONE;
        this.add(cancel, gridbag, c, 4, 8, 8, 1, panel);
        cp.add(panel);
        // Centres the 400x220 dialog on the frame: with width 1200, x is frame x + 600 - 200 =
        // +400; with length 950, y is frame y + 475 - 110 = +365.
        modeFrame.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-200, ViewFrame.getLocationOnScreen().y+(length/2)-110);
        modeFrame.setSize(400, 220);
        showModal(modeFrame);
    }

    /**
     * Finds the slot whose config is this same object (by reference), then clears that slot's
     * three saved windows.
     */
    public void clearSave(PipeConfig config) {
        int i = 0;
        while((i<4)&&(this.config[i] != config))
            i++;
        for(int y = 0; y<3;y++) {
            pwSave[i][y] = null;
        }
    }
    /**
     * Calls show() from the worker's construct() and hide() from finished(). Each call replaces
     * holdThis and worker, so worker.stop() only reaches the most recently shown dialog; callers
     * stop it before showing the next.
     */
    public void showModal(JDialog dlg) {
        holdThis = dlg;
        worker = new SwingWorker() {
            public Object construct() {
                holdThis.show();
                return null; //return value not used by this program
            }

            public void finished() {
                holdThis.hide();
            }
        };
        worker.start();
    }

    void set_layout(String newLayout) {
        lastWinLay = newLayout;
    }

    /**
     * Fills slot index. On any failure config[index] is left null, so callers must check it before
     * use.
     */
    void loadFile(String pipeName, String configName, int index, int start_cycle, int end_cycle) {        
        start_time = System.currentTimeMillis();
        progress = new JDialog(ViewFrame, "File Loader", true);
        progress.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        progress.getContentPane().add("Center", new Label("Loading config files, please wait ...", Label.CENTER));
        // The 400-wide progress dialog uses offset -200 to centre; the 600-wide error dialogs
        // below use -300.
        progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-200, ViewFrame.getLocationOnScreen().y+(length/2)-60);
        progress.setSize(400, 120);
        showModal(progress);
        config[index] = new PipeConfig();
        config[index].view_mode = 0;
        config[index].start_cycle = start_cycle;
        config[index].end_cycle = end_cycle;

        //First check user.dir, then check the path as given.
        File test_config = new File(new File(System.getProperty("user.dir")),configName);
        File test_pipe = new File(new File(System.getProperty("user.dir")),pipeName);
        // Each name is tried under user.dir first, then as given (absolute, or relative to the
        // working directory).
        if(test_config.exists() == false) {
            test_config = new File(configName);
            if(test_config.exists() == false) {
                // The running progress worker is stopped before its label is swapped and the
                // dialog shown again.
                worker.stop();
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center", new Label("Error config file '"+configName+"' does not exist.", Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                progress.setSize(600, 120);
                showModal(progress);
                config[index] = null;
            }
        }

        // The pipe check runs even when the config lookup already failed; a second error then
        // replaces the first message.
        if(test_pipe.exists() == false) {
            test_pipe = new File(pipeName);
            if(test_pipe.exists() == false) {
                worker.stop();
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center", new Label("Error pipe file '"+pipeName+"' does not exist.", Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                progress.setSize(600, 120);
                showModal(progress);
                config[index] = null;
            }
        }
        // Non-null here only when both files were found.
        if(config[index] != null) {
            config[index].config = test_config;
            config[index].pipe = test_pipe;
            String ret_str = readInConfig(config[index].config,index);
            // readInConfig returns "true" on success; any other string is the error text shown
            // below.
            if(ret_str.compareTo("true") == 0) {
                // Mode 30 after a successful read is reported as no modes set in the .config file.
                if(config[index].mode == 30) {
                    worker.stop();
                    progress.getContentPane().removeAll();
                    progress.getContentPane().add("Center", new Label("Error in .config file, no modes set.", Label.CENTER));
                    progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                    progress.setSize(600, 120);
                    showModal(progress);
                    config[index] = null;
                } else {
                    worker.stop();
                    progress.getContentPane().removeAll();
                    progress.getContentPane().add("Center", new Label("Loading pipe file from disk, please wait ...", Label.CENTER));
                    showModal(progress);
                    loadPipeWindow(config[index].pipe,index);
                }
            } else {
                worker.stop();
                // A new modal dialog shown directly with setVisible, so this call blocks until the
                // user closes it.
                progress = new JDialog(ViewFrame, "ERROR!", true);
                
                progress.getContentPane().removeAll();
                progress.getContentPane().add("Center", new Label("Error occured while reading config files, message was:", Label.CENTER));
                progress.getContentPane().add("South", new Label(ret_str, Label.CENTER));
                progress.setLocation(ViewFrame.getLocationOnScreen().x+(width/2)-300, ViewFrame.getLocationOnScreen().y+(length/2)-60);
                progress.setSize(600, 120);
                progress.setVisible(true);
                config[index] = null;
            }
        }
    }

    /**
     * Listener for side canvases: in mode 1, moves over canvasSide1 report resource details; every
     * other event only gives focus to the main canvas.
     */
    class MyMIListener2 extends MouseInputAdapter {
        public void mouseMoved(MouseEvent e) {
            Component comp = e.getComponent();
            int set = whichMouse(comp);
            if(set != -1) {
                if((config[set].mode == 1) && (comp == pw[set].canvasSide1)) {
                    Info.setText(pw[set].ResourceSideMouseMoved(e));
                } else {
                    pw[set].canvas.requestFocus();
                }
            }
        }
        
        //Handle mouse clicks.
        public void mouseClicked(MouseEvent e) {
            Component comp = e.getComponent();
            int set = whichMouse(comp);
            if(set != -1) {
                pw[set].canvas.requestFocus();
            }
        }

        public void mouseDragged(MouseEvent e) {
            Component comp = e.getComponent();
            int set = whichMouse(comp);
            if(set != -1) {
                pw[set].canvas.requestFocus();
            }
        }
    }

    
    /**
     * Every handler ignores events while loading is true.
     */
    class MyMIListener extends MouseInputAdapter {
        //Handle mouse motion events.
        public void mouseMoved(MouseEvent e) {
            if(loading == false) {
                // Both-keys test comes first, since each single-key test would also match it.
                if(e.isShiftDown() && e.isControlDown()) {
                    Info.setText("Hold SHIFT and CTRL and click to center view");
                    return;
                } else if(e.isShiftDown()) {
                    Info.setText("Hold SHIFT and click to Zoom OUT or press CTRL+ to zoom In or CTRL- to Zoom Out");
                    return;
                } else if(e.isControlDown()) {
                    Info.setText("Hold CTRL and click to Zoom IN or press CTRL+ to zoom In or CTRL- to Zoom Out");
                    return;
                }
                Component comp = e.getComponent();
                int set = whichMouse(comp);
                if(set != -1) {
                    Info.setText(pw[set].MouseMoved(e));
                }
            }
        }

        //Handle mouse clicks.
        public void mouseClicked(MouseEvent e) {
            if(!loading) {
                Component comp = e.getComponent();
                int set = whichMouse(comp);
                // A double click tracks regardless of modifier keys.
                if(e.getClickCount() >= 2) {
                    Info.setText(pw[set].MouseClickTrack(e));
                } else {
                    if(e.isControlDown() && e.isShiftDown()) {
                        int horiz;
                        int vert;
                        if(config[set].view_mode == 0) {
                            // Scroll position that puts the clicked point in the centre: x 100,
                            // scroll 500, view width 800 gives 100 + 500 - 400 = 200.
                            horiz = e.getX() + pw[set].horiz.getValue() - (pw[set].canvas.main.width / 2);
                            vert = e.getY() + pw[set].vert1.getValue() - (pw[set].canvas.main.height / 2);
                            if(horiz == 0) {
                                horiz = (int) 0;
                            }
                            if(vert == 0) {
                                vert = (int) 0;
                            }
                        } else {
                            horiz = e.getX() + pw[set].horiz_s.getValue() - (pw[set].statsCanvas.main.width / 2);
                            vert = e.getY() + pw[set].vert1_s.getValue() - (pw[set].statsCanvas.main.height / 2);
                            if(horiz == 0) {
                                horiz = (int) 0;
                            }
                            if(vert == 0) {
                                vert = (int) 0;
                            }
                        }
                        pw[set].changeScroll(horiz, vert);
                    } else {
                        if(e.isControlDown()) {
                            zoomIn(set);
                        } else if(e.isShiftDown()) {
                            zoomOut(set);
                        } else {
                            Info.setText(pw[set].MouseClicked(e));
                        }
                    }
                }
            }
        }

        public void mouseDragged(MouseEvent e) {
            if(!loading) {
                Component comp = e.getComponent();
                int set = whichMouse(comp);
                // View mode 0 uses canvas with horiz, vert1 and StgWid; other modes use
                // statsCanvas with horiz_s, vert1_s and size.
                if(config[set].view_mode != 0) {
                    pw[set].statsCanvas.requestFocus();
                    if(pw[set].statsCanvas.drawLine) {
                        int horiz = e.getX() + pw[set].horiz_s.getValue();
                        int vert = e.getY() + pw[set].vert1_s.getValue();
                        sliderTime.setText(String.valueOf((int) (horiz / pw[set].statsCanvas.size)));
                        int diff = Math.abs(Integer.parseInt(mouseTime.getText()) - (int) (horiz / pw[set].statsCanvas.size));
                        diffTime.setText(String.valueOf(diff));
                        pw[set].drawLine(pw[set].current_slider, e.getX(), e.getY(), horiz, vert);
                    }
                } else {
                    pw[set].canvas.requestFocus();
                    if(pw[set].canvas.drawLine) {
                        int horiz = e.getX() + pw[set].horiz.getValue();
                        int vert = e.getY() + pw[set].vert1.getValue();
                        // Content x divided by stage width gives the cycle under the slider: 950 /
                        // 10 = 95.
                        sliderTime.setText(String.valueOf(horiz / pw[set].canvas.StgWid));
                        // mouseTime must hold an integer; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        int diff = Math.abs(Integer.parseInt(mouseTime.getText()) - (horiz / pw[set].canvas.StgWid));
                        diffTime.setText(String.valueOf(diff));
                        pw[set].drawLine(pw[set].current_slider, e.getX(), e.getY(), horiz, vert);
                    }
                }
            }
        }
    }

    /**
     * Returns the first slot whose window claims the component, or -1; empty slots are skipped.
     */
    private int whichMouse(Component comp) {
        int x = 0;
        while(x < 4) {
            if(pw[x] != null && pw[x].mouseCheck(comp))
                return x;
            x++;
        }
        return -1;
    }
}
