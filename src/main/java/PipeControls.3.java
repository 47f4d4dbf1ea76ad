import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PipeControls
{
 public PipeConfig config;
 public int width,length;
 private MyListener mbl;
 public PipeWindow pw;
 private JDialog ReorderFrame;
 JDialog SearchFrame;
 boolean saveTrack;
 private SwingWorker worker,worker2;
 SwingWorker worker3;
 JDialog holdThis;
 JDialog holdThis2;
 private JMenuItem menuItems[];
 private int menuCNT; 

 JTextField searchField;
 JRadioButton searchUp,searchDown;
 private Button cancelSearch;
 private JTextField tag_typeReorder;
 private JTextField tag_valueReorder;
 private JButton reorderCancel;
 public boolean importNext;
 boolean haltSearch=false;
 public void popUpMSG(String msg,String x)
  {
   // An earlier message dialog is still up. Its show worker is stopped before it is replaced.
   if(ReorderFrame!=null) 
    {
     worker2.stop();
     ReorderFrame=null;
     pw.reDraw();
    }
   ReorderFrame=new JDialog(ScrollPipeViewer.ViewFrame,x,true);
   ReorderFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
   Container contentPane=ReorderFrame.getContentPane();
   GridBagLayout layout = new GridBagLayout();
   GridBagConstraints constraints = new GridBagConstraints();
   JPanel details = new JPanel();
   details.setLayout(layout);
   constraints.ipadx=3;
   constraints.ipady=3;
   constraints.insets=new Insets(3,3,3,3);
   constraints.fill=GridBagConstraints.BOTH;
   constraints.weightx=100.0;
   constraints.weighty=100.0;
   JTextArea msgString=new JTextArea();
   msgString.setEditable(false);
   msgString.setLineWrap(true); // wrap text around to multiple lines
   msgString.setWrapStyleWord(true); // wrap text on word (and not character)
   msgString.setText(msg);
   reorderCancel=new JButton("OK");
   reorderCancel.setActionCommand("Reorder Cancel");
   reorderCancel.addActionListener(mbl);
   
   add(msgString,layout,constraints,0,0,8,4,details);
   constraints.fill=GridBagConstraints.NONE;
   add(reorderCancel,layout,constraints,4,8,8,1,details);
  
   contentPane.add(details);
   // This centres the 400x220 dialog on the viewer by offsetting half its size (200, 110).
   ReorderFrame.setLocation((int)ScrollPipeViewer. ViewFrame.getLocationOnScreen().x+width/2-200,(int)ScrollPipeViewer.ViewFrame.getLocationOnScreen().y+length/2-110);
   ReorderFrame.setSize(400,220);
   showModal(ReorderFrame);
   pw.reDraw();
   }
 public void Find_next()
  {
   boolean up=false;
   if(SearchFrame==null)
    {
     // A search needs non-empty text and a chosen direction.
     if(searchField.getText().compareTo("")!=0&&(searchUp.isSelected()||searchDown.isSelected()))
      {
       if(config.mode==0)
        {
         int i;
         String tmp1=searchField.getText();
         // The pattern must begin and end with text. A leading '#' would leave the first piece
         // empty, and search() would then store its digits at index -1.
         if(tmp1.charAt(tmp1.length()-1)=='#'||tmp1.charAt(tmp1.length()-1)=='*') return; 
         if(tmp1.charAt(0)=='#'||tmp1.charAt(0)=='*') return; 
         // count the pieces of text between the '#' and '*' markers
         int cnt3=0;
         boolean zz=true;
         for(i=0;i<tmp1.length();i++)
          {
           if(zz &&tmp1.charAt(i)!='#'&&tmp1.charAt(i)!='*')
            {
             zz=false;
             cnt3++;
            }
           else if(!zz &&(tmp1.charAt(i)=='#'||tmp1.charAt(i)=='*'))
            {
             zz=true;
            }
          }
         // At most five text pieces are allowed, which fits the 8-slot arrays that search() fills.
         if(cnt3>5) return;
         saveTrack=pw.Track;
         haltSearch=false;
         pw.Track=false;
         JPanel plot=new JPanel();
         SearchFrame=new JDialog(ScrollPipeViewer.ViewFrame,"Searching ...",true);
         SearchFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         cancelSearch=new Button("Cancel");
         cancelSearch.setActionCommand("Search Cancel");
         cancelSearch.addActionListener(mbl);
         plot.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(15,30,15,30))));
         plot.setLayout(new GridLayout(2,1,1,1));
         plot.add(new JLabel("Searching, please wait ..."),0);
         plot.add(cancelSearch);
         SearchFrame.getContentPane().add(plot);
         // Half of the 400x150 size (200, 75) centres the dialog on the viewer.
         SearchFrame.setLocation((int)ScrollPipeViewer. ViewFrame.getLocationOnScreen().x+width/2-200,(int)ScrollPipeViewer.ViewFrame.getLocationOnScreen().y+length/2-75);
         SearchFrame.setSize(400,150);
         // loading stays true until the search worker finishes.
         ScrollPipeViewer.loading=true;
         showModal2(SearchFrame);
         // The dialog is already being shown by worker3. The search worker hides it through
         // holdThis2 when it finishes.
         search();
        }
       else if (config.mode==1)
        {
         if(searchField.getText().compareTo("")==0) return;
         haltSearch=false;
         pw.Track=false;
         ScrollPipeViewer.loading=true;
         searchResource();
  
        }    
      }
    }
   else
    {
     SearchFrame.toFront();
    }
  }
 /**
  * show() on a modal dialog blocks until the dialog is hidden, so it runs in a worker and the
  * caller keeps going.
  */
 public void showModal(JDialog x)
  {
   holdThis=x;
   worker2=new SwingWorker()
    {
     public Object construct()
      {
       holdThis.show();
       return null;
      }
    };
   worker2.start();
  }
 public void showModal2(JDialog x)
  {
   holdThis2=x;
   worker3=new SwingWorker()
    {
     public Object construct()
      {
       holdThis2.show();
       return null;
      }
    };
   worker3.start();
  }
 public void searchResource()
  {
   worker=new SwingWorker ()
    {
     public Object construct ()
      {
       pw.searchDM(searchField.getText());
       haltSearch=true;
       return null;
      }
    };
   worker.start();
  }
 // searches the pipes for the text in searchField, in the chosen direction, in the background
 public void search()
  {
   worker=new SwingWorker ()
    {
     public Object construct ()
      {
       String tmp1=searchField.getText().toUpperCase();
       String tmp_srch[]=new String[8];
       int tmpi_srch[]=new int[8];
       int k=0;
       tmp_srch[0]="";
       // split the text into pieces: '*' allows any gap before the next piece, '#n' a gap of n characters
       for(int i=0;i<tmp1.length();i++)
        {
         char c=tmp1.charAt(i);
         if(c=='*'||c=='#')
          {
           if(tmp_srch[k].length()>0)
            {
             k++;
             tmp_srch[k]="";
            }
           if(c=='#')
            {
             // Only digits directly after '#' are read, as a decimal gap length. For "AB#2CD", the
             // pieces are "AB" and "CD" with gap 2, so "ABxyCD" matches.
             while(i+1<tmp1.length() && tmp1.charAt(i+1)>47 && tmp1.charAt(i+1)<58) 
              {
               i++;
               tmpi_srch[k-1]=tmpi_srch[k-1]*10+(tmp1.charAt(i)-'0');
              }
            }
          }
         else tmp_srch[k]+=c;
        }
       int cnt=k+1;
       int tempIndex=-1;
       // The scan begins next to the current pipe, so the current pipe itself is never matched. It
       // stops at either end without wrapping.
       int index=pw.curIndex;
       // Setting haltSearch to true ends the scan early.
       while(!haltSearch)
        {
         if(searchUp.isSelected()) index--;
         else index++;
         if(index<0||index>=pw.size()) break;
         if(searchThis(tmp_srch,cnt,tmpi_srch,0,0,pw.D.elementAt(index).getName().toUpperCase())>=0)
          {
           tempIndex=index;
           break;
          }
        }

       if(tempIndex>=0)
        {
         pw.curIndex=tempIndex;
         if(pw.size()<=pw.NumOfPipeMap)
          {
           pw.minY=0;
           pw.maxY=pw.size();
          }
         else
          {
           // This places the found pipe about a quarter of the way down the view, clamped so the
           // window stays within 0..size().
           pw.maxY=pw.minY=pw.curIndex-ScrollPipeViewer.numberOfPipesVisiable/4;
           if(pw.minY<0)
            {
             pw.minY=0;
             pw.maxY=ScrollPipeViewer.numberOfPipesVisiable;
            }
           else 
            {
             pw.maxY+=ScrollPipeViewer.numberOfPipesVisiable*3/4;
             if(pw.maxY>pw.size())
              {
               pw.maxY=pw.size();
               pw.minY=pw.maxY-ScrollPipeViewer.numberOfPipesVisiable;
              }
            }
          }
         // The index is shown 1-based.
         ScrollPipeViewer.showMessage("["+(pw.curIndex+1)+"]\t"+pw.D.elementAt(pw.curIndex).getName());
        }
       ScrollPipeViewer.loading=false;
       holdThis2.hide();
       // Clearing SearchFrame lets Find_next start a new search. While it is set, Find_next only
       // brings the open dialog to the front.
       SearchFrame=null;
       pw.reDraw();
       return null; 
      }
    };
   worker.start();
  }

 /**
  * Returns minus plus the start of the first piece, or -1 if there is no match. A gap of 0 lets
  * the next piece appear anywhere after the previous one, while a positive gap requires it at
  * exactly that distance.
  */
 public int searchThis(String s[],int cnt,int x[],long minus,long plus,String name)
  {
   int gotIt=0;
   int a=0;
   int offset=0;
   int loc=name.indexOf(s[a],0);  
  if(loc==-1) return -1;
  else
   {
    int temp=loc;
    while(loc!=-1) 
     {
      if(x[a]>0)
       {
        if(cnt-1==a) return (int)minus+temp;
        else if (loc+s[a].length()+x[a]+s[a+1].length()<=name.length()&&name.substring(loc+s[a].length()+x[a],loc+s[a].length()+x[a]+s[a+1].length()).compareTo(s[a+1])==0)
         {
           loc+=s[a].length()+x[a];
           a++;
          }          
        else 
         {
          // An exact-gap mismatch restarts the whole match from the first piece, one character
          // past the last start.
          a=0;
          loc=name.indexOf(s[a],temp+1);
          temp=loc;
         }
       }
     else if(x[a]<0)
      {
       if(cnt-1==a) return (int)minus+temp;
       else
        {
         a++;       
         loc=name.indexOf(s[a],loc+s[a-1].length()+Math.abs(x[a-1]));
        }
      }
     else 
      {
       if(cnt-1==a) return (int) minus+temp;
       else
        {
         a++;       
         loc=name.indexOf(s[a],loc+s[a-1].length());
        }
      }
   }
  } 
  return -1; 
 }
 /**
  * z needs one row per node in the list. Column 0 gets Time and column 1 gets DestoryTime.
  */
 public void figureTimes(long[][] z,Head time)
  {
   int a=0;
   while (time!=null)
    {
      z[a][0]=time.Time;
     z[a++][1]=time.DestoryTime;
     time=time.next;
    }
  }
 /**
  * The reorder dialog is reopened with the time and type filled in, but only if it exists.
  */
 public void importThis(long time,int type)
  {
   importNext=false;
  if(ReorderFrame!=null)
   {
    tag_valueReorder.setText(new Long(time).toString());
    tag_typeReorder.setText(new Integer(type).toString());
    showModal(ReorderFrame);
   }
  }

  
 private void add(JPanel x,Component y,GridBagLayout lay,GridBagConstraints cons,int gx,int gy,int w,int h)
  {
   cons.gridx = gx;
   cons.gridy = gy;
   cons.gridwidth = w;
   cons.gridheight = h;
   if(y==null|| cons==null) System.out.println("1");
   lay.setConstraints(y,cons);
   x.add(y);
  }
  
 private void add(Component y,GridBagLayout lay,GridBagConstraints cons,int gx,int gy,int w,int h,JPanel x)
  {
   cons.gridx = gx;
   cons.gridy = gy;
   cons.gridwidth = w;
   cons.gridheight = h;
   if(y==null|| cons==null) System.out.println(y+"\n"+cons);
   lay.setConstraints(y,cons);
   x.add(y);
  }
 
 public void hideResources()
  {
   JPanel plot=new JPanel();
           SearchFrame=new JDialog(ScrollPipeViewer. ViewFrame,"Hiding...",true);
         SearchFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         plot.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createEmptyBorder(15,30,15,30))));
         plot.setLayout(new GridLayout(2,1,1,1));
         plot.add(new Label("Analyzing resource usage, please wait ..."));
         SearchFrame.getContentPane().add(plot);
         SearchFrame.setLocation((int)ScrollPipeViewer. ViewFrame.getLocationOnScreen().x+width/2-175,(int)ScrollPipeViewer.ViewFrame.getLocationOnScreen().y+length/2-50);
         SearchFrame.setSize(350,100);
         ScrollPipeViewer.loading=true;
         showModal2(SearchFrame);
   // This runs on the caller's thread while the dialog shows. The dialog's worker is stopped once
   // it returns.
   pw.hideResources();
   worker3.stop();
         ScrollPipeViewer.loading=false;
   pw.reFillDM();
   pw.reDraw();
  }
 private void addMenu(JMenuItem x)
  {
   menuItems[menuCNT++]=x; 
  }
 /**
  * Items are matched by identity against those added through addMenu.
  */
 public boolean checkMenu(Object x)
  {
   for(int i=0;i<menuCNT;i++)
    {
     if (x==menuItems[i]) return true;
   }
    return false;
  }
}
