import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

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
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

public class ScrollPipeViewer extends JFrame
{
  private long start_time = 0;
  /**
   * The four pipe slots are indexed 0 to 3, and the same index is used across pw, pc, config and
   * pf.
   */
  public PipeWindow [] pw = new PipeWindow[4];
  public PipeControls [] pc = new PipeControls[4];
    public PipeConfig [] config = new PipeConfig[4];
  public JInternalFrame [] pf = new JInternalFrame[4];
  private JDesktopPane desktop;
  /**
   * Saved windows and controls are indexed by pipe slot and view mode, 0 to 2.
   */
  private PipeWindow[][] pwSave = new PipeWindow[4][3];
  private PipeControls[][] pcSave = new PipeControls[4][3];
  public static JFrame ViewFrame;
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
   * whoMode is -1 when no switch-mode or tie dialog is waiting for its OK.
   */
  private int whoMode = -1;
  private JComboBox sourceTie;
  private JButton help;
  private String lastWinLay;
  /**
   * width and length are used to centre dialogs over the frame.
   */
  public static int width = 1200;
  public static int length = 950;
  private AdjustmentListener al;
  private MouseInputAdapter mil;
  private MyMIListener2 mil2;
  private MyInternalFrameListener mifl;
  private MyListener mbl;
  private MyComponentListener2 mcl2 = new MyComponentListener2();
  private MyMenuListener mmdm = new MyMenuListener();
  public static boolean loading = false;

  /**
   * This one listener handles every menu and dialog command by its action-command text. Commands
   * aimed at a given pipe carry its 1-based number in the text, and others use the pipe found from
   * the event source.
   */
  class MyListener implements ActionListener 
  {
    public void actionPerformed(ActionEvent event)
    {
      String text = event.getActionCommand(); 
      int i = 0;
      // The combo-box items for the switch-mode and tie dialogs are collected here.
      Vector v = new Vector(4);
      Object who = event.getSource();
      int whoIndex = who(who);
      
        // Open .pipe file
        // ////////////////////////////////////////////////////
        if (text.startsWith("Open File"))
        {
            // The command text is "Open File N", where N is the 1-based pipe number at index 10;
            // "Open File 3" gives slot 2. Only a single digit is read, and the arrays hold four
            // slots.
            whoIndex = 
                (Integer.valueOf(String.valueOf(text.charAt(10)))).intValue() - 1;
            JFileChooser fc = new JFileChooser();
            PipeFilter filter = new PipeFilter();
            fc.setFileFilter(filter);
            fc.setCurrentDirectory(new File(System.getProperty("user.dir")));
            fc.setDialogTitle("- Choose a .pipe file to open -");

            int returnVal = fc.showOpenDialog(ViewFrame);

            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                //search around for a config file, if not found prompt the user.
                String s = new String(fc.getSelectedFile().getAbsolutePath());
                // The config file is expected beside the pipe file with the same base name;
                // "/data/run.pipe" gives "/data/run.config".
                s = s.substring(0, s.lastIndexOf(".")) + ".config";
                File newconfig = new File(s);
                // Only when that sibling file is missing is the user asked to pick a config file.
                if (!newconfig.exists())
                {
                    JFileChooser fc2 = new JFileChooser();
                    ConfigFilter filter2 = new ConfigFilter();
                    fc2.setFileFilter(filter2);
                    fc2.setCurrentDirectory(new File(System.getProperty("user.dir")));
                    String tempname = fc.getName(fc.getSelectedFile());
                    fc2.setDialogTitle("- Choose the .config file that belongs to "+tempname+" -");

                    returnVal = fc2.showOpenDialog(ViewFrame);
                    newconfig = fc2.getSelectedFile();
                }
                else
                {
                    // A config file found beside the pipe counts as approved, so the check below
                    // passes without a second dialog.
                    returnVal = JFileChooser.APPROVE_OPTION;
                }

                if (returnVal == JFileChooser.APPROVE_OPTION)
                {
                    // Any pipe already in this slot is closed before the new one is loaded into
                    // it.
                    if(pf[whoIndex] != null)
                        closePipeWindow(whoIndex);
                    start_time = System.currentTimeMillis();
                    progress = new JDialog(ViewFrame,"File Loader",true);
                    progress.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    progress.getContentPane().add("Center", new Label("Loading config files, please wait ...",Label.CENTER));
                    // The dialog is centred on the frame: 1200 / 2 - 200 puts a 400-wide dialog at
                    // x + 400, so its middle is at x + 600. In the same way, 950 / 2 - 60 centres
                    // its 120-pixel height.
                    progress.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 200,ViewFrame.getLocationOnScreen().y + length / 2 - 60);
                    progress.setSize(400,120);
                    showModal(progress);
                    
                  config[whoIndex] = new PipeConfig();
                  config[whoIndex].view_mode = 0;
                  config[whoIndex].config = newconfig;
                  config[whoIndex].pipe = fc.getSelectedFile();

                  String s2 = readInConfig(config[whoIndex].config,whoIndex);
                  // readInConfig returns the string "true" on success; any other string is treated
                  // as the error message and shown to the user.
                  if(s2.compareTo("true")==0)
                  {
                    config[whoIndex].pipe = fc.getSelectedFile();
                    // A mode of 30 is reported as a config with no modes set, and the slot's
                    // config is cleared so the slot counts as empty.
                    if(config[whoIndex].mode == 30)
                    {
                      worker.stop();
                      progress = new JDialog(ViewFrame,"ERROR!",true);
                      progress.getContentPane().add("Center", 
                        new Label("Error in .config file, no modes set.",Label.CENTER));
                      progress.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 300,ViewFrame.getLocationOnScreen().y + length / 2 - 60);
                      progress.setSize(600,120);
                      showModal(progress);
                      config[whoIndex] = null;
                    }
                    else
                    {
                      worker.stop();
                      progress.getContentPane().removeAll();
                      progress.getContentPane().add("Center",
                        new Label("Loading pipe file from disk, please wait ...",
                          Label.CENTER));
                      showModal(progress);
                      loadPipeWindow(config[whoIndex].pipe,whoIndex);
                    }
                  }
                  else
                  {
                    worker.stop();
                    progress = new JDialog(ViewFrame,"ERROR!",true);
                    progress.getContentPane().add("Center", 
                      new Label("Error occured while reading config files, message was:",Label.CENTER)); 
                    progress.getContentPane().add("South", new Label(s2,Label.CENTER));
                    progress.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 300,ViewFrame.getLocationOnScreen().y + length / 2 - 60);
                    progress.setSize(600,120);
                    showModal(progress);
                    // The config slot is cleared so a failed read leaves no half-filled config
                    // behind.
                    config[whoIndex] = null;
                    System.out.println("Error occured while reading config files, message was:"+s2);
                  }
                }
                else
                    reDraw();
            }
            else
                reDraw();
        }// end Open File
          else if (text.compareTo("Close File") == 0)
            closePipeWindow(whoIndex);
          else if (text.startsWith("Close File"))
          {
            // The bare "Close File" is matched first and closes the pipe found from the event
            // source; a suffixed "Close File N" carries its 1-based pipe digit at index 11.
            whoIndex = (Integer.valueOf(String.valueOf(text.charAt(11)))).intValue() - 1;
            closePipeWindow(whoIndex);
          }
          // Exit Pipe Viewer
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Exit") == 0)
          {
            shutdown();
          }
          // Screen Capture Utility
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Screen Capture") == 0)
          {
            // modeFrame is shared by the capture, switch-mode and tie dialogs, so only one can be
            // open at a time; a second request just brings the open one to the front.
            if (modeFrame == null)
            {
              modeFrame = new JDialog(ViewFrame, "Write JPG", true);
              modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
              Container modeContent = modeFrame.getContentPane();

              ok = new JButton("OK");
              ok.addActionListener(mbl);
              ok.setActionCommand("ok print jpg");
              cancel = new JButton("Cancel");
              cancel.setActionCommand("Cancel");
              cancel.addActionListener(mbl);

              GridBagLayout gbl = new GridBagLayout();
              GridBagConstraints c = new GridBagConstraints();
              JPanel allinfo = new JPanel();
              allinfo.setLayout(gbl);

              c.ipadx = 3;
              c.ipady = 3;
              c.insets = new Insets(5, 5, 5, 5);
              c.fill = GridBagConstraints.BOTH;
              c.weightx = 100;
              c.weighty = 100;

              // The filename field, overwrite box and quality buttons are built once and reused,
              // so earlier entries persist when the dialog is opened again.
              if (fileName2 == null)
              {
                fileName2 = new JTextField("Type file name here");

                overWriteFile2 = new JCheckBox("Overwrite file if it exists", false);

                printInfo2 = new JTextArea();
                printInfo2.setText("To caputre the entire program window as a JPEG enter a filename relative to " + System.getProperty("user.dir") + ".  Then press OK.");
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

              add(printInfo2, gbl, c, 0, 0, 8, 1, allinfo);
              JPanel fileNames = new JPanel();
              fileNames.setLayout(new FlowLayout());
              fileNames.add(new JLabel("Filename : "));
              fileNames.add(fileName2);
              fileNames.add(new JLabel(".jpg"));

              add(fileNames, gbl, c, 0, 1, 8, 1, allinfo);
              JPanel qualityPanel = new JPanel();
              qualityPanel.setLayout(new FlowLayout());
              qualityPanel.add(new JLabel("Quality : "));
              qualityPanel.add(high);
              qualityPanel.add(med);
              qualityPanel.add(low);
              add(qualityPanel, gbl, c, 0, 2, 8, 1, allinfo);
              add(overWriteFile2, gbl, c, 0, 3, 8, 1, allinfo);

              c.fill = GridBagConstraints.NONE;
              add(ok, gbl, c, 1, 4, 2, 1, allinfo);
              add(cancel, gbl, c, 4, 4, 2, 1, allinfo);
              modeContent.add(allinfo);
              // set size
              modeFrame.setLocation(ViewFrame.getLocationOnScreen().x + width / 2 - 175, ViewFrame.getLocationOnScreen().y + length / 2 - 155);
              modeFrame.setSize(350, 310);
              showModal(modeFrame);
            }
            else
            {
              modeFrame.toFront();
            }
          }
          // Write JPEG
          // ////////////////////////////////////////////////////
          else if (text.compareTo("ok print jpg") == 0)
          {
            ok.setEnabled(false);
            cancel.setEnabled(false);

            // The placeholder text counts as no filename having been entered.
            if (fileName2.getText().compareTo("Type file name here") == 0)
            {
              popUpMSG("ERROR - Please type a file name.", "ERROR");
              return;
            }
            // ".jpg" is always appended. A relative name resolves against the working directory,
            // which the dialog text shows.
            File fileName = new File(fileName2.getText() + ".jpg");
            // An existing file is refused unless overwrite is checked and the file is writable;
            // otherwise it is deleted before writing.
            if (fileName.exists() && (!overWriteFile2.isSelected() || !fileName.canWrite()))
            {
              popUpMSG("ERROR - can't overwrite file " + fileName.getAbsolutePath(), "ERROR");
              return;
            }
            else  // delete it so we can write over it
            {
              if (fileName.exists())
                fileName.delete();
            }

            Rectangle rect = ViewFrame.getBounds();

            // TYPE_INT_RGB has no alpha channel, and JPEG stores none.
            BufferedImage img = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_RGB);

            Graphics g1 = img.getGraphics();
            // Painting the frame into the image captures whatever the window shows at this moment.
            ViewFrame.paint(g1);
            try
            {
              OutputStream out = new FileOutputStream(fileName);
              JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
              JPEGEncodeParam param = JPEGCodec.getDefaultJPEGEncodeParam(img);
              Double Q = null;
              // Low, Medium and High map to quality 0.3, 0.7 and 1.0; with nothing selected, full
              // quality is used.
              if(low.isSelected())
                Q = new Double(.3);
              else
                if(med.isSelected())
                  Q = new Double(.7);
                else
                  if(high.isSelected())
                    Q = new Double(1.0);
                  else
                    Q = new Double(1);

              // Passing false leaves the encoder free to use non-baseline quantization tables.
              param.setQuality(Q.floatValue(), false);
              encoder.encode(img, param);
              out.close();
            }
            catch (IOException ioe)
            {
            }
            g1.dispose();
            worker.stop();
            // Clearing modeFrame makes the next capture build a fresh dialog.
            modeFrame = null;
            popUpMSG("Done writing screen capture to file: " + fileName.getAbsolutePath(), "Done Printing");
          }
          // Tile Horizontally
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Tile Horizontally") == 0)
          {
            // The three layout commands differ only in the text stored in lastWinLay before
            // layoutIframes runs.
            lastWinLay = text;
            layoutIframes(width, length);
          }
          // Tile Vertically
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Tile Vertically") == 0)
          {
            lastWinLay = text;
            layoutIframes(width, length);
          }
          // Cascade Windows
          // ////////////////////////////////////////////////////
          else if (text.compareTo("Cascade Windows") == 0)
          {
            lastWinLay = text;
            layoutIframes(width, length);
          }
          // Minimize Pipe Frame
          // ////////////////////////////////////////////////////
          else if (text.startsWith("Minimize Pipe"))
          {
            // "Minimize Pipe " is 14 characters, so the 1-based pipe digit sits at index 14.
            whoIndex = (Integer.valueOf(String.valueOf(text.charAt(14)))).intValue() - 1;
            try
            {
              pf[whoIndex].setIcon(true);
            }
            catch (PropertyVetoException pve)
            {
              System.out.println(pve.getMessage());
            }
          }
          // Restore Pipe Frame
          // ////////////////////////////////////////////////////
          else if (text.startsWith("Restore Pipe"))
          {
            // "Restore Pipe " is 13 characters, so the 1-based pipe digit sits at index 13.
            whoIndex = (Integer.valueOf(String.valueOf(text.charAt(13)))).intValue() - 1;
            try
            {
              pf[whoIndex].setIcon(false);
            }
            catch (PropertyVetoException pve)
            {
              System.out.println(pve.getMessage());
            }
          }
          else if(text.compareTo("Reload File")==0)
          {
            pw[whoIndex].LoadFile(config[whoIndex].pipe);
            // After a reload, every open pipe refreshes its bars, not only the reloaded one.
            for(int j=0;j<4;++j)
              if(pw[j]!=null)
                pw[j].showBars();
            pw[whoIndex].reDraw();
          }
        // Switch Viewing Modes
        // ////////////////////////////////////////////////////
        if (text.compareTo("Switch Modes") == 0)
        {
          if (modeFrame == null)
          {
            modeFrame = new JDialog(ViewFrame, "Switch Modes",
                true);
            modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            Container modeContent = modeFrame.getContentPane();
            // whoMode carries the pipe index from this dialog to the later "ok switch modes" event
            // and is reset to -1 once that is handled.
            whoMode = whoIndex;
            // Only the view modes enabled in the pipe's config are offered.
            if(config[whoIndex].scroll)
              v.addElement(new String("Scroll Based View"));
            if(config[whoIndex].resource)
              v.addElement(new String("Resource Based View"));
            if(config[whoIndex].state)
              v.addElement(new String("State Machine Based View"));
            modeList = new JComboBox(v);
            // pick the view mode to switch to
            JPanel top = new JPanel();
            top.setLayout(new FlowLayout());
            JLabel S = new JLabel("Switch to ");
            S.setForeground(Color.black);
            top.add(S);
            top.add(modeList);

            // choose whether to keep the same timer setting
            JPanel center = new JPanel();
            center.setLayout(new GridLayout(2, 1));

            if (oldTime == null)
            {
              oldTime = new JRadioButton(
                  "Don't adjust time setting", true);
              newTime = new JRadioButton(
                  "Use current mode's time setting", false);

              oldTime.setHorizontalAlignment(JRadioButton.CENTER);
              newTime.setHorizontalAlignment(JRadioButton.CENTER);

              timeGroup = new ButtonGroup();
              timeGroup.add(oldTime);
              timeGroup.add(newTime);
            }

            center.add(newTime);
            center.add(oldTime);

            // Ok and cancel buttons
            JPanel bottom = new JPanel();
            ok = new JButton("Ok");
            ok.addActionListener(mbl);
            ok.setActionCommand("ok switch modes");
            cancel = new JButton("Cancel");
            cancel.addActionListener(mbl);

            bottom.setLayout(new FlowLayout());
            bottom.add(ok);
            bottom.add(cancel);

            // Add things together
            modeContent.add(top, "North");
            modeContent.add(center, "Center");
            modeContent.add(bottom, "South");

            // set size
            modeFrame.setLocation(ViewFrame.getLocationOnScreen().x + width
                / 2 - 200, ViewFrame.getLocationOnScreen().y + length / 2
                - 75);
            modeFrame.setSize(400, 150);
            showModal(modeFrame);
          }
          else
          {
            modeFrame.toFront();
          }
        }
          else  // Tie Cycle Controls
          if (text.compareTo("Tie Cycle Controls") == 0)
          {
            if (modeFrame == null)
            {
              modeFrame = new JDialog(ViewFrame, "Tie Cycle Controls", true);
              modeFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
              Container modeContent = modeFrame.getContentPane();
              // whoMode records the pipe whose controls will follow the chosen source when "ok tie
              // controls" arrives.
              whoMode = whoIndex;
              // A pipe cannot be tied to itself, and empty slots are not offered.
              for (int j = 0; j < 4; ++j)
                if ((pw[j] != null) && (j != whoIndex))
                  v.addElement(new String("Pipe " + (j + 1)));
              sourceTie = new JComboBox(v);
            
            // show a pull down menu of availible to tie to
            JPanel top = new JPanel();
                top.setLayout(new FlowLayout());
                JLabel S;
                // With no other pipe open, the dialog shows only a message, and OK just closes it.
                if(sourceTie.getItemCount()==0)
                S = new JLabel("You must have more then one Pipe open.");
                else
                    S = new JLabel("Tie cycle controls of Pipe " + 
                  (whoIndex + 1) + " to the cycle controls of ");
                S.setForeground(Color.black);
                top.add(S);
            if(sourceTie.getItemCount()!=0)
                top.add(sourceTie);

            JPanel bottom = new JPanel();
            bottom.setLayout(new FlowLayout());

            help = new JButton("Help");
                help.setActionCommand("tie help");

            ok = new JButton("Ok");
            ok.addActionListener(mbl);
                ok.setActionCommand("ok tie controls");
            cancel = new JButton("Cancel");
            cancel.addActionListener(mbl);
            bottom.add(cancel);
            bottom.add(ok);
            bottom.add(help);

            modeContent.add(top,"North");
            modeContent.add(bottom,"South");

            // set size of window
            modeFrame.setLocation(ViewFrame.getLocationOnScreen().x + width
                / 2 - 275, ViewFrame.getLocationOnScreen().y + length / 2
                - 50);
            modeFrame.setSize(550, 100);
            showModal(modeFrame);
          }
          else
            {
              modeFrame.toFront();
            }
          }
          else  // Clear Cycle Controls
          if (text.compareTo("Clear Cycle Controls") == 0)
          {
            // A controledBy of -1 means the pipe is not tied, so there is nothing to clear.
            if(pw[whoIndex].controledBy != -1)
            {
                pc[whoIndex].unTie.setEnabled(false);
                pc[whoIndex].Tie.setEnabled(true);
                pw[whoIndex].horiz.setEnabled(true);
              // The untie call goes to the controlling pipe, not the tied one.
              pw[pw[whoIndex].controledBy].untieControls();
              pw[whoIndex].controledBy = -1;
            }
          }
          else if (text.compareTo("ok switch modes")==0)
          {
            int pipeNum = whoMode;
            // Modes 0, 1 and 2 are scroll, resource and state views, and they index the second
            // dimension of pwSave and pcSave.
            int oldMode = config[pipeNum].mode;
            String now = (String)modeList.getSelectedItem();
            if(now.compareTo("Scroll Based View")==0)
            {
              config[pipeNum].mode = 0;
            }
            else
              if(now.compareTo("Resource Based View")==0)
              {
                config[pipeNum].mode = 1;
              }
              else
                if(now.compareTo("State Machine Based View")==0)
                {
                  config[pipeNum].mode = 2;
                }
            // Picking the mode already shown returns at once, so nothing is saved or rebuilt and
            // reDrawAll is not reached.
            if(oldMode==config[pipeNum].mode)
              return;
                    // The current window and controls are filed under the mode being left, so
                    // switching back to that mode reuses them instead of rebuilding and reloading.
                    pwSave[pipeNum][oldMode] = pw[pipeNum];
                    pcSave[pipeNum][oldMode] = pc[pipeNum];
                // The frame is restored from an icon before its size and location are copied to
                // the replacement frame.
                if(pf[pipeNum].isIcon())
                {
                  try
                  {
                  pf[pipeNum].setIcon(false);
                  }
                  catch(PropertyVetoException pve)
                  {
                  System.out.println(pve.getMessage());
                  }
                }
            Dimension old = pf[pipeNum].getSize();
              Point oldloc = pf[pipeNum].getLocation();
            pf[pipeNum].removeAll();
              desktop.remove(pf[pipeNum]);
              pf[pipeNum] = null;
              // loading stays true while the frame is rebuilt and is cleared on both branches once
              // the new frame is shown.
              loading = true;
            // With no saved window for the target mode, a new one is built and the file is
            // reloaded; otherwise the saved window and controls are put back in a new frame.
            if(pwSave[pipeNum][config[pipeNum].mode] == null)
              {
              //Create the frame
                pw[pipeNum] = new PipeWindow();
                pc[pipeNum] = new PipeControls();
                pw[pipeNum].setPipe(new DisplayMatrix(),al,mil,mil2,(ScrollPipeViewer)ViewFrame,config[pipeNum].useValue,pipeNum);
                // The font and opened file come from the window of the mode being left, so the new
                // view shows the same file in the same font.
                pw[pipeNum].setupPanels(pwSave[pipeNum][oldMode].mainFont);
                pw[pipeNum].opened_file = pwSave[pipeNum][oldMode].opened_file;
                pw[pipeNum].setPipeControls(pc[pipeNum]);
                pw[pipeNum].config = config[pipeNum];
                pw[pipeNum].FileI.config = config[pipeNum];
                pc[pipeNum].setPipeWindow(pw[pipeNum],(ScrollPipeViewer)ViewFrame,mbl,mmdm);
                pc[pipeNum].config = config[pipeNum];
                pc[pipeNum].width = width;
                pc[pipeNum].length = length;

                reLayoutControls(pipeNum);

                // The frame title includes the unit only when mainTT is set.
                if(config[pipeNum].mainTT!=null)
                {
                  pf[pipeNum] = new JInternalFrame(pw[pipeNum].opened_file.getName()+" - "+config[pipeNum].mainTT.unit+" - Pipe "+(pipeNum+1),
                    reSize,
                    false, //closable
                    false, //maximizable
                    true); //iconifiable
                }
                else
                {
                  pf[pipeNum] = new JInternalFrame(pw[pipeNum].opened_file.getName()+" - Pipe "+(pipeNum+1),
                    reSize,
                    false, //closable
                    false, //maximizable
                    true); //iconifiable
                }
                pf[pipeNum].addComponentListener(mcl2);
                pc[pipeNum].pf = pf[pipeNum];
                pw[pipeNum].pf = pf[pipeNum];
                pf[pipeNum].addInternalFrameListener(mifl);

                //Set up the GUI.
                pw[pipeNum].PipeSetup();
              pf[pipeNum].getContentPane().add(pw[pipeNum].PipeAll);
                pf[pipeNum].setJMenuBar(pc[pipeNum].pipeMenuBar);
    
                //Add the window.
            desktop.add(pf[pipeNum],new Integer(pipeNum+2));
                pf[pipeNum].setSize(old);
                pf[pipeNum].setLocation(oldloc);
                pw[pipeNum].allfs = pwSave[pipeNum][oldMode].allfs;
                pw[pipeNum].LoadFile(pw[pipeNum].opened_file);
                pw[pipeNum].opened_file = pwSave[pipeNum][oldMode].opened_file;
                pw[pipeNum].FileI.setupFile(pw[pipeNum].DMatrix,pw[pipeNum].opened_file);
                pf[pipeNum].show();
            pw[pipeNum].showBars();
                reloadMainPipe(pc[pipeNum].enableColors);
                loading = false;
                whoMode = -1;
                if (modeFrame != null)
                {
                  worker.stop();
                  modeFrame = null;
                }
            }
            else
          {
            pwSave[pipeNum][oldMode] = pw[pipeNum];
                    pcSave[pipeNum][oldMode] = pc[pipeNum];
                    pw[pipeNum] = pwSave[pipeNum][config[pipeNum].mode];
                    pc[pipeNum] = pcSave[pipeNum][config[pipeNum].mode];
                    pf[pipeNum] = new JInternalFrame(pw[pipeNum].opened_file.getName()+" - Pipe "+(pipeNum+1),
                        reSize,
                        false, //closable
                        false, //maximizable
                        true); //iconifiable
                    pf[pipeNum].addComponentListener(mcl2);
                    pc[pipeNum].pf = pf[pipeNum];
                    pw[pipeNum].pf = pf[pipeNum];
                    pf[pipeNum].addInternalFrameListener(mifl);
                    pf[pipeNum].getContentPane().add(pw[pipeNum].PipeAll);
                    desktop.add(pf[pipeNum],new Integer(pipeNum+2));

                    pf[pipeNum].setSize(old);
                  pf[pipeNum].setLocation(oldloc);
                  pf[pipeNum].show();
                    loading = false;
                    whoMode = -1;
                    if (modeFrame != null)
                    {
                      worker.stop();
                      modeFrame = null;
                    }
                }
                pw[pipeNum].fixPipeAll();
            if(newTime.isSelected() && pwSave[pipeNum][oldMode] != null)
          {
                    // The old scroll position is scaled by the ratio of the two canvas widths, so
                    // the same relative point stays in view; for example, 500 at width 10 becomes
                    // 1000 at width 20.
                    pw[pipeNum].changeScroll(
                        ((pwSave[pipeNum][oldMode].horiz.getValue()
                            /pwSave[pipeNum][oldMode].canvas.StgWid)*pw[pipeNum].canvas.StgWid),-1);
          }
          }
          else  // Cancel ... no action
          if(text.compareTo("Cancel")==0)
          {
            whoMode = -1;
            if (modeFrame != null)
            {
              worker.stop();
              modeFrame = null;
            }
          }
          else
          if(text.compareTo("ok tie controls") == 0)
          {
        if(sourceTie.getItemCount() != 0)
        {
            int pipeNum = whoMode;
            // The tied pipe's own horizontal scrollbar is disabled, and the source pipe is told
            // which pipe to drive.
            pw[pipeNum].horiz.setEnabled(false);
            String tempName = (String)sourceTie.getSelectedItem();
            //gets which pipe it is
            int Pnum = (Integer.valueOf(String.valueOf(tempName.charAt(5)))).intValue()-1;
            pw[Pnum].tieControls(pipeNum);
          pw[pipeNum].controledBy = Pnum;
            whoMode = -1;
            pc[pipeNum].unTie.setEnabled(true);
            pc[pipeNum].Tie.setEnabled(false);
        }
            if (modeFrame != null)
            {
              worker.stop();
              modeFrame = null;
            }
          }
          else
          if(text.compareTo("Show Info Bar") == 0)
          {
            showInfoBarCTRL = showInfoBar.isSelected();
            layoutIframes(width,length);
          }
          else
          if(text.compareTo("Info Bar at Top") == 0)
          {
            showInfoBarTOP = topInfoBar.isSelected();
            // The top and bottom menu items are kept opposite, so exactly one is checked.
            bottomInfoBar.setSelected(!topInfoBar.isSelected());
            layoutIframes(width,length);
          }
          else
          if(text.compareTo("Info Bar at Bottom") == 0)
          {
            showInfoBarTOP = !bottomInfoBar.isSelected();
            topInfoBar.setSelected(!bottomInfoBar.isSelected());
            layoutIframes(width,length);
          }
        else if(text.startsWith("bringfront"))
          {
            // After the 10 characters of "bringfront" comes a digit that is used directly as the
            // slot index, with no 1-based adjustment, so it must already be 0 to 3.
            int who2 = Integer.valueOf(String.valueOf(text.charAt(10))).intValue();
            try
            {
              pf[who2].setSelected(true);
              if(pf[who2].isIcon())
              {
                pf[who2].setIcon(false);
                layoutIframes(width,length);
              }
            }
            catch(PropertyVetoException pve)
            {
              System.out.println(pve.getMessage());
            }
          }
          // This runs after every command except those that return early above.
          reDrawAll();
        }
    }   // end MyListener
}
