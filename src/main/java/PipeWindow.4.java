import javax.swing.JScrollBar;

/**
 * Drives the scrolled pipe view. Only a window of data is held in memory at a time. Scrolling
 * moves that window in half-block steps and translates the canvases to the bar position relative
 * to the window start.
 */
public class PipeWindow 	
{
	public PipeConfig config;

	public JScrollBar   horiz;
	private JScrollBar  horiz1,horiz2,horiz3,horiz4,horiz5,horiz6,horiz7,horiz8,horiz9,horiz10;
	public JScrollBar   vert1,vert1_s,horiz_s;
    public StatsCanvas  statsCanvas;  
	public PipeCanvas   canvas;
	public SideCanvas1  canvasSide1,canvasSide2,canvasSide3,canvasSide4,canvasSide5,canvasSide6,canvasSide7,canvasSide8,canvasSide9,canvasSide10;
	public TopCanvas	canvasTop;

	/**
	 * The first/last flags record that the window has reached the start or end of the data. While
	 * one is set, scrolling further that way does not reload. The underscore set belongs to the
	 * stats view.
	 */
	public boolean		IsFirstVert=true,IsLastVert=false,IsFirstHoriz=true,IsLastHoriz=false,IsFirstVert_=true,IsLastVert_=false,IsFirstHoriz_=true,IsLastHoriz_=false;
	/**
	 * Bar values seen at the end of the previous call. A canvas is translated only when its bar
	 * differs from its saved value.
	 */
	public int          horizSave_,vertSave_,horizSave,vertSave,horiz1Save=0,horiz2Save=0,horiz3Save=0,horiz4Save=0,horiz5Save=0,horiz6Save=0,horiz7Save=0,horiz8Save=0,horiz9Save=0,horiz10Save=0;
	private EventType   tempET;
	private boolean     Show1=false,Show2=false,Show3=false,Show4=false,Show5=false,Show6=false,Show7=false,Show8=false,Show9=false,Show10=false;

	public boolean      Track=false;
	public char         TrackOn;
	public int          Offset;
	public boolean		changed = false;

	public FileInterface FileI;
	public Head headPtr;
	public Fsize fs;
	public boolean changingFont=false;
	/**
	 * Window start, counted in half-blocks. The plain pair is for the pipe canvas and the
	 * underscore pair for the stats canvas.
	 */
	public int currentLine,currentTime,currentLine_,currentTime_;
	
	/**
	 * Called after any scroll bar moves. Per axis, it first reloads or refills the window if the
	 * bar left it. Then it tracks, if enabled. Then it translates every canvas whose bar moved,
	 * and finally saves the bar values.
	 */
	public void scrollChanged()
	{

		// Raised for the whole update and lowered at the end. No branch returns early, so it drops
		// unless a call throws.
		changingFont = true;
		if( config.mode == 0 )
		{
			if( config.view_mode==0 )
			{	
				int verticalVal = vert1.getValue();
				// The window spans two half-blocks, rows currentLine*h to (currentLine+2)*h, with
				// h = DisplayMatrix.Length/2. It reloads once the bar value plus the canvas height
				// passes the window end. With h=50, LineToPix=10 and a 400-pixel canvas, window 0
				// ends at 1000 px, so a value above 600 triggers the reload.
				if( verticalVal > (currentLine+2)*(DisplayMatrix.Length/2)*canvas.LineToPix - canvas.getSize().height && !IsLastVert )
				{	
					// Rounds the top pixel row down to its half-block. A value of 1234 gives row
					// 123, then 100, so block 2 starts at row 100. The canvas offset becomes
					// 1234-1000=234.
					currentLine=((verticalVal/canvas.LineToPix) - (verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2);
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine==fs.lastLine )
						IsLastVert=true;
					IsFirstVert=false;	
				}	
				else if( verticalVal < (currentLine)*(DisplayMatrix.Length/2)*canvas.LineToPix + canvas.getSize().height && !IsFirstVert )
				{	
					// The minus one places the window a half-block above the block holding the top
					// row, so that row lands in the window's second half. A top row inside block 0
					// gives -1, hence the clamp.
					currentLine=((verticalVal/canvas.LineToPix) - (verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2) - 1;
					if (currentLine < 0) {currentLine = 0;}	
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine],fs.lookup[1][currentLine],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine==0 )
						IsFirstVert=true;
					IsLastVert=false;
				}
				
				// Tracking runs only in mode 0. It re-runs when the vertical bar moved, or when
				// changed asks for one pass even without movement. It reads the row at the top of
				// the canvas and scrolls horizontally to a matching event in it.
				if( (Track && vertSave != vert1.getValue()) || (changed && Track) )
				{
					changed=false;
					// Top row counted from the window start, in rows rather than pixels.
					int yPos = (vert1.getValue() - currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix)/canvas.LineToPix;
					// headPtr itself holds no row. Its next is row 0 of the window.
					Head tempPtr = headPtr.next;
					int i=0;
					for(; i<yPos;++i )
					{
						tempPtr = tempPtr.next;
						// A row past the end of the list leaves tempPtr null, so no tracking
						// happens.
						if( tempPtr == null ) break;
					}
					if( tempPtr != null )
					{
						Body tempBP = tempPtr.dataItem;
						while ( tempBP != null )
						{
							switch (tempBP.type)
							{
							case 1:
								// The key is boxed as a Long, so the map must be keyed by Long
								// values for this lookup to hit. Unknown event types are skipped.
								tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)tempBP).Event_Type));
								if( tempET != null )
								{
									if( tempET.show )
									{
										if( tempET.symbol.charValue() == TrackOn )
										{	
											// Puts the event Offset columns in from the left edge.
											// With Time=500, Offset=20 and StgWid=4 this gives
											// (500-20)*4 = 1920. An event closer than Offset to
											// the start clamps to 0.
											int newx = ((int)tempBP.Time)*canvas.StgWid - Offset*canvas.StgWid;
											if (newx < 0) {newx = 0;}
											// With track_on_first, the first match ends the walk.
											// Otherwise every match sets the bar, so the last
											// match in the row wins.
											if( config.track_on_first ) 
												tempBP=null;
											horiz.setValue(newx);
										}
									}
								}
								break;
							default:
								break;
							}
							if( tempBP != null )
							tempBP = tempBP.next;
						}
					}
				}
				
				// The horizontal check runs after tracking, so a jump made by tracking is loaded
				// in this same call. It uses the same half-block scheme with DisplayMatrix.Width/2
				// columns and StgWid pixels per column.
				int horizontalVal = horiz.getValue();
				if( horizontalVal > (currentTime+2)*(DisplayMatrix.Width/2)*canvas.StgWid - canvas.getSize().width && !IsLastHoriz )
				{
					currentTime=((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2);	
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					// Last when the half-block index equals fs.width divided by the half-width,
					// cast before dividing.
					if( currentTime==(int)fs.width/(DisplayMatrix.Width/2) )
						IsLastHoriz=true;
					IsFirstHoriz=false;
				}	
				else if( horizontalVal < currentTime*(DisplayMatrix.Width/2)*canvas.StgWid + canvas.getSize().width && !IsFirstHoriz )
				{
					currentTime=((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2) - 1;
					if (currentTime < 0) {currentTime = 0;}
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					if( currentTime==0 )
						IsFirstHoriz=true;
					IsLastHoriz=false;
				}	
				// Translation comes after any reload, so the offset is measured from the new
				// window start.
				if( horiz.getValue() != horizSave )
				{
					canvasTop.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,0,horiz.getValue());
					canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
				}
				// Each side canvas has its own horizontal bar but shares the vertical offset of
				// the main canvas. A hidden one is never touched.
				if( Show1 && horiz1.getValue() != horiz1Save )
					canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show2 && horiz2.getValue() != horiz2Save )
					canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show3 && horiz3.getValue() != horiz3Save )
					canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show4 && horiz4.getValue() != horiz4Save )
					canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show5 && horiz5.getValue() != horiz5Save )
					canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show6 && horiz6.getValue() != horiz6Save )
					canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show7 && horiz7.getValue() != horiz7Save )
					canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show8 && horiz8.getValue() != horiz8Save )
					canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show9 && horiz9.getValue() != horiz9Save )
					canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show10 && horiz10.getValue() != horiz10Save )
					canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				// A vertical move shifts every shown side canvas, whether or not its own bar
				// moved.
				if( vert1.getValue() != vertSave )
				{	
					canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
					if( Show1 )
						canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show2 )
						canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show3 )
						canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show4 )
						canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show5 )
						canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show6 )
						canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show7 )
						canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show8 )
						canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show9 )
						canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show10 )
						canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine*(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				}	
			}
			else if( config.view_mode==1 )
			{	
				int verticalVal = vert1_s.getValue();
				// The stats view uses fixed blocks of 20000 units scaled by statsCanvas.size, and
				// does not subtract the canvas height. With size 2, a value of 90000 gives 45000
				// units and block 2.
				if( verticalVal > ( currentLine_+2 )*20000*statsCanvas.size && !IsLastVert_ )
				{	
					currentLine_ = (int)((verticalVal/statsCanvas.size)/20000);
					int vz = (int)( (currentLine_+2)*20000*statsCanvas.size );
					statsCanvas.headPtr = FileI.LoadLinkedList( fs.lookup[0][currentLine_],fs.lookup[1][currentLine_],currentTime_,false );
					if( currentLine_==fs.lastLine )
						IsLastVert_=true;
					IsFirstVert_=false;	
				}	
				else if( verticalVal  < ( currentLine_ )*20000*statsCanvas.size && !IsFirstVert_)
				{	
					// Here one is subtracted before dividing by 20000, so the step back is one
					// unit, not one block.
					currentLine_ = (int) ( (verticalVal /statsCanvas.size -1)/20000);
					if (currentLine_ < 0) currentLine_ = 0;	
					int vz = (int)( currentLine_ *20000*statsCanvas.size );
					statsCanvas.headPtr = FileI.LoadLinkedList(fs.lookup[0][currentLine_],fs.lookup[1][currentLine_],currentTime_,false);
					if( currentLine_ ==0 )
						IsFirstVert_=true;
					IsLastVert_=false;
				}
				// Same tracking as the pipe view, using the stats bars and statsCanvas.size in
				// place of LineToPix and StgWid.
				if(( Track && vertSave_!= vert1_s.getValue()) ||( changed && Track))
				{
					changed=false;
					int yPos = (int) ( (vert1_s.getValue() - currentLine_ *20000*statsCanvas.size)/statsCanvas.size);
					Head tempPtr =statsCanvas.headPtr  .next;
					int i=0;

					for(; i< yPos;++i )
					{
						tempPtr = tempPtr.next;
						if( tempPtr == null ) break;
					}
					if( tempPtr != null )
					{
						Body tempBP = tempPtr.dataItem;
						while ( tempBP != null )
						{
							switch (tempBP.type)
							{
							case 1:
								tempET = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)tempBP).Event_Type));
								if( tempET != null )
								{
									if( tempET.show )
									{
										if( tempET.symbol.charValue() == TrackOn )
										{	
											int newx = (int)( (int)tempBP.Time*statsCanvas.size - Offset*statsCanvas.size );
											if (newx < 0) {newx = 0;}
											if( config.track_on_first ) 
												tempBP=null;
											horiz_s.setValue(newx);
										}
									}
								}
								break;
							default:
								break;
							}
							if( tempBP != null )
							tempBP = tempBP.next;
						}
					}
				}
				int horizontalVal = horiz_s.getValue();
				if( horizontalVal > (currentTime_+2)*20000*statsCanvas.size && !IsLastHoriz_ )
				{
					currentTime_ = (int)((horizontalVal/statsCanvas.size)/20000);	
					int hz = (int) ( (currentTime_ +2)*20000*statsCanvas.size );
					if( currentTime_ == (int)fs.width/20000 )
						IsLastHoriz_ =true;
					IsFirstHoriz_ =false;
				}
				else if( horizontalVal < currentTime_ *20000*statsCanvas.size && !IsFirstHoriz_ )
				{
					currentTime_ = (int)((horizontalVal/statsCanvas.size)/20000 - 1.0);
					if (currentTime_ < 0) currentTime_ = 0;
					int hz = (int)( currentTime_ *20000*statsCanvas.size );
					if( currentTime_ ==0 )
						IsFirstHoriz_ =true;
					IsLastHoriz_ =false;
				}
				// A single translate covers both axes. The block indexes are passed so the stats
				// canvas knows the window start.
				if(( horiz_s.getValue() != horizSave_) ||( vert1_s.getValue()!= vertSave_ ))
					statsCanvas.translate((int)(horiz_s.getValue()-currentTime_ *20000*statsCanvas.size),(int)(vert1_s.getValue()-currentLine_ *20000*statsCanvas.size),horiz_s.getValue(),vert1_s.getValue(),currentTime_,currentLine_ );
			}
		}
		else if( config.mode == 1 )
		{
			if( config.view_mode==0 )
			{	
				int verticalVal = vert1.getValue();
				// In mode 1 the vertical direction only refills the display list from the list
				// already loaded. Loading from fs.lookup happens on horizontal block changes
				// instead.
				if(( verticalVal >(currentLine +2 )*(DisplayMatrix.Length/2)*canvas.LineToPix - canvas.getSize().height && !IsLastVert ) )
				{
					currentLine =(( verticalVal/canvas.LineToPix) - ( verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2);
					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine ==fs.lastLine )
						IsLastVert=true;
					IsFirstVert=false;	
				}	
				else if(( verticalVal  <currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix + canvas.getSize().height&& !IsFirstVert) )
				{	
					currentLine =(( verticalVal/canvas.LineToPix) - ((verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2)))/(DisplayMatrix.Length/2) - 1;
					if( currentLine<0) {currentLine = 0;}	

					FileI.FillDMList(headPtr,currentTime,currentLine,1);
					if( currentLine==0 )
						IsFirstVert=true;
					IsLastVert=false;
				}
				int horizontalVal = horiz.getValue();
				if( horizontalVal > (currentTime+2)*(DisplayMatrix.Width/2)*canvas.StgWid - canvas.getSize().width && !IsLastHoriz )
				{
					currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2);	
					
					// In this mode fs.lookup is indexed by the horizontal block, not the line
					// block.
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					if( currentTime==(int)fs.width/(DisplayMatrix.Width/2) )
						IsLastHoriz=true;
					IsFirstHoriz=false;
				}	
				else if(( horizontalVal <currentTime *(DisplayMatrix.Width/2)*canvas.StgWid + canvas.getSize().width && !IsFirstHoriz ) )
				{
					currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2) - 1;
					if( currentTime<0) {currentTime = 0;}
					headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,false);
					FileI.FillDMList(headPtr,currentTime,currentLine,2);
					if( currentTime==0 )
						IsFirstHoriz=true;
					IsLastHoriz=false;
				}	
				if( horiz.getValue() != horizSave )
				{
					canvasTop.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,0,horiz.getValue());
					canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
				}
				if( Show1 && horiz1.getValue() != horiz1Save )
					canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show2 && horiz2.getValue() != horiz2Save )
					canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show3 && horiz3.getValue() != horiz3Save )
					canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show4 && horiz4.getValue() != horiz4Save )
					canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show5 && horiz5.getValue() != horiz5Save )
					canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show6 && horiz6.getValue() != horiz6Save )
					canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show7 && horiz7.getValue() != horiz7Save )
					canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show8 && horiz8.getValue() != horiz8Save )
					canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show9 && horiz9.getValue() != horiz9Save )
					canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show10 && horiz10.getValue() != horiz10Save )
					canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( vert1.getValue() != vertSave )
				{	
					canvas.translate(horiz.getValue()-currentTime *(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
					if( Show1 )
						canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show2 )
						canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show3 )
						canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show4 )
						canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show5 )
						canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show6 )
						canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show7 )
						canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show8 )
						canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show9 )
						canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
					if( Show10 )
						canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				}
			}
			else
			{	
				int verticalVal = vert1_s.getValue();
				// In this view, vertical moves only change currentLine_. Data is reloaded on
				// horizontal block changes.
				if(( verticalVal >(currentLine_ +2 )*20000*statsCanvas.size && !IsLastVert_))
				{	
					currentLine_ = (int) ((verticalVal/statsCanvas.size)/20000);
					if( currentLine_ ==fs.lastLine )
						IsLastVert_=true;
					IsFirstVert_=false;	
				}	
				else if(( verticalVal  <currentLine_ *20000*statsCanvas.size && !IsFirstVert_) )
				{	
					currentLine_ = (int) ((verticalVal/statsCanvas.size)/20000 -1.0);
					if( currentLine_<0) {currentLine_ = 0;}
					if( currentLine_ ==0 )
						IsFirstVert_=true;
					IsLastVert_=false;
				}
				int horizontalVal  = horiz_s.getValue();
				if(( horizontalVal  >(currentTime_ +2 )*20000*statsCanvas.size && !IsLastHoriz_))
				{
					currentTime_ = (int) ((horizontalVal /statsCanvas.size)/20000);
					statsCanvas.headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime_],fs.lookup[1][currentTime_],currentTime,false);
					if( currentTime_ ==(int)fs.width/20000 )
						IsLastHoriz_ =true;
					IsFirstHoriz_ =false;
				}	
				else if( horizontalVal  <currentTime_ *20000*statsCanvas.size && !IsFirstHoriz_ )
				{
					currentTime_ = (int) ((horizontalVal /statsCanvas.size)/20000 -1.0);
					if( currentTime_ <0) {currentTime_ = 0;}	
					statsCanvas.headPtr = FileI.LoadLinkedList(fs.lookup[0][currentTime_],fs.lookup[1][currentTime_],currentTime,false);
					if( currentTime_ ==0 )
						IsFirstHoriz_ =true;
					IsLastHoriz_ =false;
				}

				if(( horiz_s.getValue() != horizSave_) ||( vert1_s.getValue() != vertSave_))
				statsCanvas.translate((int)(horiz_s.getValue()-currentTime_ *20000*statsCanvas.size),(int)(vert1_s.getValue()-currentLine_ *20000*statsCanvas.size),horiz_s.getValue(),vert1_s.getValue(),currentTime_,currentLine_ );
			}
		}
		else if( config.mode == 2 )
		{			
			int verticalVal = vert1.getValue();
			if(( verticalVal >(currentLine +2 )*(DisplayMatrix.Length/2)*canvas.LineToPix - canvas.getSize().height && !IsLastVert )){
				currentLine =(( verticalVal/canvas.LineToPix) - ( verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2))/(DisplayMatrix.Length/2);
				FileI.FillDMList(headPtr,currentTime,currentLine,1);
				if( currentLine ==fs.lastLine )
					IsLastVert=true;
				IsFirstVert=false;	
			}	
			else if(( verticalVal  <currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix + canvas.getSize().height&& !IsFirstVert ) ){	
				currentLine =((verticalVal/canvas.LineToPix) - ((verticalVal/canvas.LineToPix)%(DisplayMatrix.Length/2)))/(DisplayMatrix.Length/2) - 1;
				if( currentLine <0) currentLine = 0;	

				FileI.FillDMList(headPtr,currentTime,currentLine,1);
				if( currentLine ==0 )
					IsFirstVert=true;
				IsLastVert=false;
			}
			int horizontalVal = horiz.getValue();
			if( horizontalVal > (currentTime+2)*(DisplayMatrix.Width/2)*canvas.StgWid - canvas.getSize().width && !IsLastHoriz ){

				currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2);	
				// Clears every row's items before loading state for the new block into the same
				// list. Without this, items from the previous block would stay in rows the load
				// does not fill.
				Head tempPtr =headPtr.next;
				while(tempPtr != null ){
					tempPtr.dataItem =null;
					tempPtr = tempPtr.next;
				}
				headPtr = FileI.LoadLinkedListState(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,headPtr);
				FileI.FillDMList(headPtr,currentTime,currentLine,2);
				if( currentTime ==(int)fs.width/(DisplayMatrix.Width/2) )
					IsLastHoriz=true;
				IsFirstHoriz=false;
			}	
			else if(( horizontalVal <currentTime *(DisplayMatrix.Width/2)*canvas.StgWid + canvas.getSize().width && !IsFirstHoriz ) )
			{
				
				currentTime =((horizontalVal/canvas.StgWid) - (horizontalVal/canvas.StgWid)%(DisplayMatrix.Width/2))/(DisplayMatrix.Width/2) - 1;
				if( currentTime <0) {currentTime = 0;}
				Head tempPtr  =headPtr.next;
				while(tempPtr != null )
				{
					tempPtr.dataItem  = null;
					tempPtr  = tempPtr.next;
				}
				headPtr  = FileI.LoadLinkedListState(fs.lookup[0][currentTime],fs.lookup[1][currentTime],currentTime,headPtr);
				FileI.FillDMList(headPtr,currentTime,currentLine,2);
				if( currentTime ==0 )
					IsFirstHoriz=true;
				IsLastHoriz=false;
			}	
			if( horiz.getValue() != horizSave )
			{
				canvasTop.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,0,horiz.getValue());
				canvas.translate(horiz.getValue()-currentTime*(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
			}
			if( Show1 && horiz1.getValue() != horiz1Save )
			canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show2 && horiz2.getValue() != horiz2Save )
			canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show3 && horiz3.getValue() != horiz3Save )
			canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show4 && horiz4.getValue() != horiz4Save )
			canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show5 && horiz5.getValue() != horiz5Save )
			canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show6 && horiz6.getValue() != horiz6Save )
			canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show7 && horiz7.getValue() != horiz7Save )
			canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show8 && horiz8.getValue() != horiz8Save )
			canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show9 && horiz9.getValue() != horiz9Save )
			canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( Show10 && horiz10.getValue() != horiz10Save )
			canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			if( vert1.getValue() != vertSave ){	
				canvas.translate(horiz.getValue()-currentTime *(DisplayMatrix.Width/2)*canvas.StgWid,vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,horiz.getValue(),vert1.getValue());
				if( Show1 )
				canvasSide1.translate(horiz1.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show2 )
				canvasSide2.translate(horiz2.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show3 )
				canvasSide3.translate(horiz3.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show4 )
				canvasSide4.translate(horiz4.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show5 )
				canvasSide5.translate(horiz5.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show6 )
				canvasSide6.translate(horiz6.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show7 )
				canvasSide7.translate(horiz7.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show8 )
				canvasSide8.translate(horiz8.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show9 )
				canvasSide9.translate(horiz9.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
				if( Show10 )
				canvasSide10.translate(horiz10.getValue(),vert1.getValue()-currentLine *(DisplayMatrix.Length/2)*canvas.LineToPix,vert1.getValue());
			}
		}
		else
		{
			// Any mode other than 0, 1 or 2 ends the program. The saves below still run.
			System.out.println("ERROR!, no mode set");
			ScrollPipeViewer.shutdown(); 
		}
		
		// Saves only the bars of the current view mode. The other view's saved values stay as they
		// were.
		if( config.view_mode==0 )
		{
		horizSave = horiz.getValue();
		// A hidden side bar keeps its last saved value. Once it is shown again, its bar is
		// compared against that old value.
		if( Show1 )
			horiz1Save = horiz1.getValue();
		if( Show2 )
			horiz2Save = horiz2.getValue();
		if( Show3 )
			horiz3Save = horiz3.getValue();
		if( Show4 )
			horiz4Save = horiz4.getValue();
		if( Show5 )
			horiz5Save = horiz5.getValue();
		if( Show6 )
			horiz6Save = horiz6.getValue();
		if( Show7 )
			horiz7Save = horiz7.getValue();
		if( Show8 )
			horiz8Save = horiz8.getValue();
		if( Show9 )
			horiz9Save = horiz9.getValue();
		if( Show10 )
			horiz10Save = horiz10.getValue();
		vertSave = vert1.getValue();
		}
		else if( config.view_mode==1)
		{
			horizSave_ = horiz_s.getValue();
			vertSave_ = vert1_s.getValue();	
		}
		changingFont=false;
	}
}
