/*
 * Manages up to four pipe windows, each paired by array index with a configuration, and routes
 * mouse and scroll bar events to the right window. Loading checks that both files exist, reads the
 * configuration and then loads the pipe file, showing progress or error dialogs along the way. The
 * mouse listeners and the scroll listener first map the event source to a window index with
 * whichMouse or whichScrollChanged. They then read or set that window's scroll bars in whole
 * column steps and write results into the shared Info and time fields. Dialogs are shown through
 * showModal, which keeps the shown dialog in holdThis and its worker in worker.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

/**
 *
 * Main pipeViewer class. It holds the pipe windows, their configs and the dialogs, and handles
 * mouse and scroll bar input for them.
 */

public class ScrollPipeViewer extends JFrame {

    /**
     * Set to the current millisecond clock each time loadFile starts.
     */
    private long start_time = 0;

    /**
     * Window slots 0 to 3; a null slot is skipped by whichMouse, and slot i uses config[i].
     */
    public PipeWindow[] pw = new PipeWindow[4];

    public PipeConfig[] config = new PipeConfig[4];

    /**
     * Three saved window slots per window index; clearSave empties the row whose index matches a
     * config.
     */
    private PipeWindow[][] pwSave = new PipeWindow[4][3];

    /**
     * Parent for every dialog here, and the reference point used to centre each dialog on screen.
     */
    public static JFrame ViewFrame;

    public JDialog modeFrame;

    JDialog progress;

    private SwingWorker worker;

    JDialog holdThis;

    public JTextArea Info;

    public JTextField mouseTime;

    public JTextField sliderTime;

    public JTextField diffTime;

    private JButton cancel;

    private String lastWinLay;

    /**
     * Assumed frame size; dialog positions use half of it as the frame centre rather than the
     * frame's actual size.
     */
    public static int width = 1200;

    public static int length = 950;

    private MyListener mbl;

    /**
     * While true, MyMIListener ignores moves, clicks and drags, so a window is not queried part
     * way through a load.
     */
    public static boolean loading = false;

    /**
     * A Method To Display Popup Windows
     * 
     * @param message
     *            The message to be displayed.
     * @param title
     *            A title for the popup window.
     */

    public void popUpMSG(String message, String title) {

        // A dialog left over from an earlier call has its worker stopped before a new dialog
        // replaces it.
        if (modeFrame != null) {
            worker.stop();
            modeFrame = null;
        }

        // Modal with a closing action of DO_NOTHING, so the OK button is the only way out.
        this.modeFrame = new JDialog(ScrollPipeViewer.ViewFrame, title, true);

        this.modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        Container cont_main = this.modeFrame.getContentPane();

        GridBagLayout gb_main = new GridBagLayout();

        GridBagConstraints c_main = new GridBagConstraints();

        JPanel panel_main = new JPanel();

        panel_main.setLayout(gb_main);

        c_main.ipadx = 3;

        c_main.ipady = 3;

        c_main.insets = new Insets(3, 3, 3, 3);

        c_main.fill = GridBagConstraints.BOTH;

        c_main.weightx = 100;

        c_main.weighty = 100;

        JTextArea text = new JTextArea();

        text.setEditable(false);

        text.setLineWrap(true);

        text.setWrapStyleWord(true);

        text.setText(message);

        // Labelled OK but sends the "Cancel" command to mbl, which is expected to close the
        // dialog.
        this.cancel = new JButton("OK");

        this.cancel.setActionCommand("Cancel");

        this.cancel.addActionListener(this.mbl);

        add(text, gb_main, c_main, 0, 0, 8, 4, panel_main);

        // Fill is switched off after the text area is added, so the button keeps its own size
        // while the text area stretches.
        c_main.fill = GridBagConstraints.NONE;
        add(this.cancel, gb_main, c_main, 4, 8, 8, 1, panel_main);

        cont_main.add(panel_main);

        // Centres the 400 by 220 dialog on the assumed frame centre: a frame at x 100 gives 100 +
        // 600 - 200 = 500, so the dialog spans 500 to 900 around 700.
        this.modeFrame.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                + ScrollPipeViewer.width / 2 - 200, ScrollPipeViewer.ViewFrame
                        .getLocationOnScreen().y
                + ScrollPipeViewer.length / 2 - 110);

        this.modeFrame.setSize(400, 220);
        showModal(this.modeFrame);
    }

    /**
     * Clears the saved pipe windows belonging to a <code>PipeConfig</code>
     * 
     * @param cf
     *            the PipeConfig whose saved windows are cleared
     */
    public void clearSave(PipeConfig cf) {
        // Finds the window index whose config is the same object as cf, by identity and not
        // equals; the matching row of pwSave is then cleared.
        int k = 0;
        while (k < 4) {
            if (this.config[k] == cf) {
                break;
            }
            k++;
        }
        for (int i = 0; i < 3; i++) {
            this.pwSave[k][i] = null;
        }
    }

    /**
     * allows a modal dialog to be used while leaving the main program responsive
     */

    public void showModal(JDialog v) {
        // Held in a field so the worker body can reach the dialog and clear it afterwards.
        this.holdThis = v;
        this.worker = new SwingWorker() {

            @Override
            public Object construct() {
                // On a modal dialog, setVisible(true) returns only once the dialog is closed or
                // hidden, so the hide and clear steps run after the user is done with it.
                ScrollPipeViewer.this.holdThis.setVisible(true);
                ScrollPipeViewer.this.holdThis.setVisible(false);
                ScrollPipeViewer.this.holdThis = null;
                return null;
            }
        };
        this.worker.start();
    }

    /**
     * Only stores the value; nothing in this class reads lastWinLay back.
     */
    void set_layout(String lastDirect) {
        lastWinLay = lastDirect;
    }

    /**
     * Controls the beginning loading of config and pipe files.
     * 
     * @param pfile
     *            The name of a valid pipe file.
     * @param cfile
     *            The name of a valid config file.
     * @param index
     *            An index used to keep track of what window this is.
     */

    void loadFile(String pfile, String cfile, int index) {
        // Resets start_time, then shows a progress dialog at once so it stays up while files are
        // checked and read.
        this.start_time = System.currentTimeMillis();

        this.progress = new JDialog(ScrollPipeViewer.ViewFrame, "File Loader", true);

        this.progress.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        this.progress.getContentPane().add("Center",
                new Label("Loading config files, please wait ...", Label.CENTER));

        this.progress.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                + ScrollPipeViewer.width / 2 - 200,
                ScrollPipeViewer.ViewFrame.getLocationOnScreen().y
                        + ScrollPipeViewer.length / 2 - 60);

        this.progress.setSize(400, 120);
        showModal(this.progress);
        // The new config starts at view mode 0, the main canvas view, as opposed to the stats
        // canvas.
        this.config[index] = new PipeConfig();

        this.config[index].view_mode = 0;

        // Each file is first looked up under the working directory, then by the name as given; it
        // counts as missing only if both fail.
        File cfgFile = new File(new File(System.getProperty("user.dir")), cfile);

        File pipe = new File(new File(System.getProperty("user.dir")), pfile);

        if (!cfgFile.exists()) {

            cfgFile = new File(cfile);

            if (!cfgFile.exists()) {
                // Stops the progress worker and reuses the same dialog to show the error. The
                // close action becomes HIDE so the user can dismiss it, and the null config makes
                // the check further down return.
                this.worker.stop();
                this.progress.getContentPane().removeAll();

                this.progress.getContentPane().add("Center", new Label(
                        "Error config file '" + cfile + "' does not exist.", Label.CENTER));

                this.progress.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                        + ScrollPipeViewer.width / 2 - 300,
                        ScrollPipeViewer.ViewFrame.getLocationOnScreen().y
                                + ScrollPipeViewer.length / 2 - 60);

                this.progress.setSize(600, 120);
                this.progress.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                showModal(this.progress);
                this.config[index] = null;
            }
        }
        // Checked even after a config error, so a missing pipe file is also reported; the second
        // showModal then replaces the worker.
        if (!pipe.exists()) {
            pipe = new File(pfile);
            if (!pipe.exists()) {
                this.worker.stop();

                this.progress.getContentPane().removeAll();
                this.progress.getContentPane().add("Center", new Label(
                        "Error pipe file '" + pfile + "' does not exist.", Label.CENTER));
                this.progress.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                        + ScrollPipeViewer.width / 2 - 300,
                        ScrollPipeViewer.ViewFrame.getLocationOnScreen().y
                                + ScrollPipeViewer.length / 2 - 60);
                this.progress.setSize(600, 120);
                this.progress.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                showModal(this.progress);
                this.config[index] = null;
            }
        }

        if (this.config[index] == null) {
            return;
        }

        this.config[index].config = cfgFile;
        this.config[index].pipe = pipe;

        // read in the configs...
        String Error = readInConfig(this.config[index].config, index);
        if (Error.compareTo("true") == 0) {

            // Mode 30 after a successful read is the case reported as no modes set; the load ends
            // and the slot is cleared.
            if (this.config[index].mode == 30) {

                this.worker.stop();

                this.progress.getContentPane().removeAll();

                this.progress.getContentPane().add("Center",
                        new Label("Error in .config file, no modes set.", Label.CENTER));

                this.progress.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                        + ScrollPipeViewer.width / 2 - 300,
                        ScrollPipeViewer.ViewFrame.getLocationOnScreen().y
                                + ScrollPipeViewer.length / 2 - 60);
                this.progress.setSize(600, 120);
                this.progress.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                showModal(this.progress);
                this.config[index] = null;
                return;
            }

            // The progress dialog is reshown with new text so it stays visible while
            // loadPipeWindow runs.
            this.worker.stop();

            this.progress.getContentPane().removeAll();

            this.progress.getContentPane().add("Center",
                    new Label("Loading pipe file from disk, please wait ...", Label.CENTER));

            showModal(this.progress);

            loadPipeWindow(this.config[index].pipe, index);
        } else {

            this.worker.stop();

            // This error path builds a fresh dialog and shows it with setVisible directly. Being
            // modal, it blocks this call until the user closes it, and only then is the config
            // slot cleared.
            this.progress = new JDialog(ScrollPipeViewer.ViewFrame, "ERROR!", true);

            this.progress.getContentPane().removeAll();

            this.progress.getContentPane().add("Center",
                    new Label("Error occured while reading config files, message was:",
                            Label.CENTER));

            this.progress.getContentPane().add("South", new Label(Error, Label.CENTER));

            this.progress.setLocation(ScrollPipeViewer.ViewFrame.getLocationOnScreen().x
                    + ScrollPipeViewer.width / 2 - 300,
                    ScrollPipeViewer.ViewFrame.getLocationOnScreen().y
                            + ScrollPipeViewer.length / 2 - 60);
            this.progress.setSize(600, 120);

            this.progress.setVisible(true);

            this.config[index] = null;
        }

    }

    /**
     * Listener for a window's side canvases. It writes resource text while the mouse moves over
     * canvasSide1 in mode 1, and otherwise hands keyboard focus to the main canvas.
     */
    static class MyMIListener2 extends MouseInputAdapter {
        private final ScrollPipeViewer viewer;

        MyMIListener2(ScrollPipeViewer viewer) {
            this.viewer = viewer;
        }

        /**
         * shows text for the resource side canvas under the cursor, otherwise gives the main
         * canvas the focus.
         */
        public void mouseMoved(MouseEvent e) {
            Component c = e.getComponent();
            int index = this.viewer.whichMouse(c);
            if (index != -1) {
                // mode here is the config's mode, not its view_mode; only mode 1 has text for
                // canvasSide1.
                if ((this.viewer.config[index].mode == 1) && (c == this.viewer.pw[index].canvasSide1)) {
                    this.viewer.Info.setText(this.viewer.pw[index].ResourceSideMouseMoved(e));
                } else {
                    this.viewer.pw[index].canvas.requestFocus();
                }
            }
        }

        public void mouseClicked(MouseEvent e) {
            Component c = e.getComponent();
            int index = this.viewer.whichMouse(c);
            if (index != -1) {
                this.viewer.pw[index].canvas.requestFocus();
            }
        }

        public void mouseDragged(MouseEvent e) {
            Component c = e.getComponent();
            int index = this.viewer.whichMouse(c);
            if (index != -1) {
                this.viewer.pw[index].canvas.requestFocus();
            }
        }
    }

    /**
     * Listener for the main and stats canvases; it does nothing while loading is true.
     */
    static class MyMIListener extends MouseInputAdapter {
        private final ScrollPipeViewer viewer;

        MyMIListener(ScrollPipeViewer viewer) {
            this.viewer = viewer;
        }

        /**
         * shows the text pertaining to where the cursor is, or a hint for the held modifier keys.
         */
        public void mouseMoved(MouseEvent e) {
            if (ScrollPipeViewer.loading)
                return;
            // The combined Shift and Ctrl case is tested first, because either single-key test
            // would otherwise catch it and show the wrong hint.
            if (e.isShiftDown() && e.isControlDown()) {
                this.viewer.Info.setText("Hold SHIFT and CTRL and click to center view");
                return;
            }
            if (e.isShiftDown()) {
                this.viewer.Info.setText("Hold SHIFT and click to Zoom OUT or press CTRL+ to zoom In or CTRL- to Zoom Out");
                return;
            }
            if (e.isControlDown()) {
                this.viewer.Info.setText("Hold CTRL and click to Zoom IN or press CTRL+ to zoom In or CTRL- to Zoom Out");
                return;
            }
            Component c = e.getComponent();
            int index = this.viewer.whichMouse(c);
            if (index != -1) {
                this.viewer.Info.setText(this.viewer.pw[index].MouseMoved(e));
            }
        }

        public void mouseClicked(MouseEvent e) {
            if (ScrollPipeViewer.loading)
                return;

            Component c = e.getComponent();
            int index = this.viewer.whichMouse(c);

            // A double click is handled before any modifier check, so Ctrl or Shift double clicks
            // also go to MouseClickTrack.
            if (e.getClickCount() >= 2) {
                this.viewer.Info.setText(this.viewer.pw[index].MouseClickTrack(e));
                return;
            }

            if (e.isControlDown() && e.isShiftDown()) {

                // compute the scroll position that centers the view on the cursor
                int x, y;

                // Adds the scroll offset to the cursor position to get a content position, then
                // takes off half the visible size so that point lands in the middle. With cursor x
                // 300, horiz 1000 and width 800, x = 1300 - 400 = 900, so the view spans 900 to
                // 1700, centred on 1300.
                if (this.viewer.config[index].view_mode == 0) {
                    x = e.getX() + this.viewer.pw[index].horiz.getValue() - this.viewer.pw[index].canvas.main.width / 2;

                    y = e.getY() + this.viewer.pw[index].vert1.getValue() - this.viewer.pw[index].canvas.main.height / 2;
                    if (x == 0) {

                        x = 0;
                    }
                    if (y == 0) {
                        y = 0;
                    }
                } else {

                    // Same centring for the stats view, using its own scroll bars and canvas size.
                    x = e.getX() + this.viewer.pw[index].horiz_s.getValue() - this.viewer.pw[index].statsCanvas.main.width / 2;
                    y = e.getY() + this.viewer.pw[index].vert1_s.getValue() - this.viewer.pw[index].statsCanvas.main.height / 2;

                    if (x == 0) {

                        x = 0;
                    }
                    if (y == 0) {
                        y = 0;
                    }
                }

                this.viewer.pw[index].changeScroll(x, y);
                return;
            }
            // Plain Ctrl zooms in and plain Shift zooms out; the combination has already returned
            // above.
            if (e.isControlDown()) {

                this.viewer.zoomIn(index);
                return;
            }
            if (e.isShiftDown()) {
                this.viewer.zoomOut(index);
                return;
            }

            this.viewer.Info.setText(this.viewer.pw[index].MouseClicked(e));
        }

        public void mouseDragged(MouseEvent e) {
            if (!ScrollPipeViewer.loading) {

                Component c = e.getComponent();
                int index = this.viewer.whichMouse(c);

                // Drags give focus to the canvas of the current view, and update the slider only
                // when that canvas has drawLine set.
                if (this.viewer.config[index].view_mode == 0) {

                    this.viewer.pw[index].canvas.requestFocus();
                    if (this.viewer.pw[index].canvas.drawLine) {

                        // The scroll value turns the view position into a content position, and
                        // dividing by StgWid gives the column. For example, x 450 with StgWid 10
                        // shows 45.
                        int x = e.getX() + this.viewer.pw[index].horiz.getValue();
                        int y = e.getY() + this.viewer.pw[index].vert1.getValue();
                        this.viewer.sliderTime
                                .setText(String.valueOf(x / this.viewer.pw[index].canvas.StgWid));

                        // mouseTime must hold an integer for parseInt; the shown difference is
                        // absolute, so 30 against 45 gives 15 either way.
                        int q = Math.abs(Integer.parseInt(this.viewer.mouseTime.getText())
                                - x / this.viewer.pw[index].canvas.StgWid);
                        this.viewer.diffTime.setText(String.valueOf(q));

                        this.viewer.pw[index].drawLine(this.viewer.pw[index].current_slider,
                                e.getX(),
                                e.getY(), x, y);
                    }
                } else {
                    this.viewer.pw[index].statsCanvas.requestFocus();

                    if (this.viewer.pw[index].statsCanvas.drawLine) {

                        // In the stats view the step is the double size, so x / size is a floating
                        // division cut down by the int cast. For example, 45 / 2.5 gives 18.
                        int x = e.getX() + this.viewer.pw[index].horiz_s.getValue();

                        int y = e.getY() + this.viewer.pw[index].vert1_s.getValue();
                        this.viewer.sliderTime.setText(
                                String.valueOf((int) (x / this.viewer.pw[index].statsCanvas.size)));

                        int q = Math.abs(Integer.parseInt(this.viewer.mouseTime.getText())
                                - (int) (x / this.viewer.pw[index].statsCanvas.size));
                        this.viewer.diffTime.setText(String.valueOf(q));

                        this.viewer.pw[index].drawLine(this.viewer.pw[index].current_slider,
                                e.getX(),
                                e.getY(), x, y);
                    }
                }
            }
        }
    }

    /**
     * Returns the first window index whose mouseCheck accepts the component, or -1 when none does;
     * callers that skip the -1 check rely on the event coming from a registered window.
     */
    private int whichMouse(Component c) {
        for (int i = 0; i < 4; i++) {
            if ((this.pw[i] != null) && (this.pw[i].mouseCheck(c))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * handles scroll bar changes: snaps the scroll bars to whole steps, redraws the window and
     * keeps a tied window in step.
     */
    class ScrollBarAdjustmentListener implements AdjustmentListener {
        /**
         * Only acts once the bar is released and no font change is in progress; while the bar is
         * being dragged it just shows the current column in mouseTime.
         */
        public void adjustmentValueChanged(AdjustmentEvent e) {
            int k = 0;

            JScrollBar b = (JScrollBar) e.getAdjustable();

            int index = ScrollPipeViewer.this.whichScrollChanged(e);

            if ((!b.getValueIsAdjusting()) && (!ScrollPipeViewer.this.pw[index].changingFont)) {
                if (ScrollPipeViewer.this.config[index].view_mode == 0) {

                    if (b == ScrollPipeViewer.this.pw[index].horiz) {
                        // An off-step value is rounded down to a whole column: 137 with StgWid 10
                        // becomes 130. setValue fires a new adjustment event that passes this
                        // check, so this call returns to avoid handling the same move twice.
                        if (ScrollPipeViewer.this.pw[index].horiz.getValue() % ScrollPipeViewer.this.pw[index].canvas.StgWid != 0) {

                            ScrollPipeViewer.this.pw[index].horiz.setValue(
                                    ScrollPipeViewer.this.pw[index].horiz.getValue()
                                            - ScrollPipeViewer.this.pw[index].horiz
                                                    .getValue() % ScrollPipeViewer.this.pw[index].canvas.StgWid);
                            return;
                        }
                        // Equal to the saved position means nothing has moved, so no redraw is
                        // needed.
                        if (ScrollPipeViewer.this.pw[index].horiz.getValue() == ScrollPipeViewer.this.pw[index].horizSave) {
                            return;
                        }
                    } else if (b == ScrollPipeViewer.this.pw[index].vert1) {
                        // Vertical positions snap to whole lines in the same way, using LineToPix
                        // as the step.
                        if (ScrollPipeViewer.this.pw[index].vert1.getValue() % ScrollPipeViewer.this.pw[index].canvas.LineToPix != 0) {

                            ScrollPipeViewer.this.pw[index].vert1.setValue(
                                    ScrollPipeViewer.this.pw[index].vert1.getValue()
                                            - ScrollPipeViewer.this.pw[index].vert1
                                                    .getValue() % ScrollPipeViewer.this.pw[index].canvas.LineToPix);
                            return;
                        }
                        if (ScrollPipeViewer.this.pw[index].vert1.getValue() == ScrollPipeViewer.this.pw[index].vertSave) {
                            return;
                        }
                    }
                } else if (ScrollPipeViewer.this.pw[index].statsCanvas.size >= 1.0D) {
                    if (b == ScrollPipeViewer.this.pw[index].horiz_s) {
                        if ((ScrollPipeViewer.this.pw[index].horiz_s.getValue()
                                % ScrollPipeViewer.this.pw[index].statsCanvas.size) != 0.0D) {

                            ScrollPipeViewer.this.pw[index].horiz_s.setValue((int) (ScrollPipeViewer.this.pw[index].horiz_s
                                    .getValue() - ScrollPipeViewer.this.pw[index].horiz_s
                                            .getValue()
                                    % ScrollPipeViewer.this.pw[index].statsCanvas.size));

                            return;
                        }
                        if (ScrollPipeViewer.this.pw[index].horiz_s.getValue() == ScrollPipeViewer.this.pw[index].horizSave_) {
                            return;
                        }
                    } else if (b == ScrollPipeViewer.this.pw[index].vert1_s) {
                        if ((ScrollPipeViewer.this.pw[index].vert1_s.getValue()
                                % ScrollPipeViewer.this.pw[index].statsCanvas.size) != 0.0D) {

                            ScrollPipeViewer.this.pw[index].vert1_s.setValue((int) (ScrollPipeViewer.this.pw[index].vert1_s
                                    .getValue() - ScrollPipeViewer.this.pw[index].vert1_s
                                            .getValue()
                                    % ScrollPipeViewer.this.pw[index].statsCanvas.size));

                            return;
                        }
                        if (ScrollPipeViewer.this.pw[index].vert1_s.getValue() == ScrollPipeViewer.this.pw[index].vertSave_) {
                            return;
                        }
                    }
                } else if (b == ScrollPipeViewer.this.pw[index].horiz_s) {
                    if (ScrollPipeViewer.this.pw[index].horiz_s.getValue() == ScrollPipeViewer.this.pw[index].horizSave_) {
                        return;
                    }
                } else if ((b == ScrollPipeViewer.this.pw[index].vert1_s)
                        && (ScrollPipeViewer.this.pw[index].vert1_s.getValue() == ScrollPipeViewer.this.pw[index].vertSave_)) {
                    return;
                }

                // A tied window redraws itself and then moves the window at index controlWho, if
                // that window's controledBy is not -1.
                if (ScrollPipeViewer.this.pw[index].Tie) {
                    ScrollPipeViewer.this.pw[index].scrollChanged();

                    if (ScrollPipeViewer.this.pw[ScrollPipeViewer.this.pw[index].controlWho].controledBy != -1) {

                        int time = 0;
                        double size = 1.0D;

                        // The step of the controlled window depends on its view mode: StgWid in
                        // the main view, size in the stats view.
                        if (ScrollPipeViewer.this.config[ScrollPipeViewer.this.pw[index].controlWho].view_mode == 0) {
                            size = ScrollPipeViewer.this.pw[ScrollPipeViewer.this.pw[index].controlWho].canvas.StgWid;
                        } else {
                            size = ScrollPipeViewer.this.pw[ScrollPipeViewer.this.pw[index].controlWho].statsCanvas.size;
                        }

                        if (ScrollPipeViewer.this.config[index].view_mode == 0) {

                            // Turns this window's offset into a column, scales it by the other
                            // window's step and rounds down to a whole step. For example, horiz
                            // 300 with StgWid 10 gives column 30, times 2.5 is 75.
                            time = (int) (ScrollPipeViewer.this.pw[index].horiz.getValue()
                                    / ScrollPipeViewer.this.pw[index].canvas.StgWid
                                    * size);

                            time = (int) (time - time % size);
                        } else {
                            time = (int) (ScrollPipeViewer.this.pw[index].horiz_s.getValue()
                                    / ScrollPipeViewer.this.pw[index].statsCanvas.size
                                    * size);

                            time = (int) (time - time % size);
                        }

                        // Passes only the horizontal position on; the vertical argument is given
                        // as -1.
                        ScrollPipeViewer.this.pw[ScrollPipeViewer.this.pw[index].controlWho]
                                .changeScroll(time, -1);
                    }

                } else {
                    ScrollPipeViewer.this.pw[index].scrollChanged();
                }
            } else if (ScrollPipeViewer.this.config[index].view_mode == 0) {
                // Runs while the bar is still moving, so mouseTime tracks the column under the
                // left edge until release.
                ScrollPipeViewer.this.mouseTime.setText(String.valueOf(
                        ScrollPipeViewer.this.pw[index].horiz.getValue()
                                / ScrollPipeViewer.this.pw[index].canvas.StgWid));
            } else {
                ScrollPipeViewer.this.mouseTime.setText(String.valueOf(
                        (int) (ScrollPipeViewer.this.pw[index].horiz_s.getValue()
                                / ScrollPipeViewer.this.pw[index].statsCanvas.size)));
            }
        }
    }
}
