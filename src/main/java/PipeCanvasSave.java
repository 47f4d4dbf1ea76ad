/*
 * Snapshots a canvas's highlight, up to three line points, line flag and text color in cell units
 * rather than pixels, so the points can be put back after a rescale or scroll. saveState divides
 * each pixel position by the canvas's cell size, and alterStateTime rescales the saved x units
 * along the time axis. resotreState multiplies back and subtracts the current scroll to get
 * on-screen positions. A slot holding -1 is empty and is skipped throughout.
 */
import java.awt.Color;

class PipeCanvasSave {
    //information saved
    public boolean highlight;
    /**
     * Index i of these four arrays describes one point; -1 marks an empty slot.
     */
    public int[] linex = {-1, -1, -1};
    public int[] liney = {-1, -1, -1};
    public int[] linex_abs = {-1, -1, -1};
    public int[] liney_abs = {-1, -1, -1};
    public boolean drawLine;
    public Color textColor;
    public boolean colorOn = false;
    //color stuff
    public int div1, div2, div3, div4, div5, div6, div7, div8, div9, div;


    public PipeCanvasSave() {
    }


    public void alterStateTime(int todata, int fromdata) {
	// Scales x by todata/fromdata, and when growing also adds half of todata. Example: x 10,
	// todata 4, fromdata 2 gives 10*2.0+2 = 22. The y values are left unchanged.
	float d = (float)todata/fromdata;
	for (int i=0; i < 3; ++i) {
	    if (linex[i] != -1) {
		linex[i] = (int)(linex[i]*d);
		if (todata > fromdata)
		    linex[i] += todata/2;
		linex_abs[i] = (int)(linex_abs[i]*d);
		if (todata > fromdata)
		    linex_abs[i] += todata/2;
	    }
	}
    }


    public void saveState(PipeCanvas p) {
	int stgwid = p.StgWid;
	int linehei = p.LineToPix;
	this.highlight = p.highlight;
	for (int i=0; i < 3; ++i) {
	    if (p.linex[i] != -1) {
		// Integer division drops any pixel remainder, so a point snaps to the start of its stage
		// column and line.
		this.linex[i] = p.linex[i]/stgwid;
		this.liney[i] = p.liney[i]/linehei;
		this.linex_abs[i] = p.linex_abs[i]/stgwid;
		this.liney_abs[i] = p.liney_abs[i]/linehei;
	    }
	}
	this.drawLine = p.drawLine;
	this.textColor = p.textColor;
	this.colorOn = p.colorOn;
    }
    
    
    public void saveState(StatsCanvas p) {
	double xRatio = p.size;
	double yRatio = p.size;
	this.highlight = p.highlight;
	for (int i=0; i < 3; ++i) {
	    if (p.linex[i] != -1) {
		// Dividing by size and casting truncates toward zero.
		this.linex[i] = (int) (p.linex[i]/xRatio);
		this.liney[i] = (int) (p.liney[i]/yRatio);
		this.linex_abs[i] = (int) (p.linex_abs[i]/xRatio);
		this.liney_abs[i] = (int) (p.liney_abs[i]/yRatio);
	    }
	}
	this.drawLine = p.drawLine;
	this.textColor = p.textColor;
	this.colorOn = p.colorOn;
	
    }


    /**
     * Multiplies saved units back to pixels, then offsets the relative positions by scrollX and
     * scrollY. Only slots with a saved absolute x are restored.
     */
    public void resotreState(PipeCanvas p, int scrollX, int scrollY) {
	int stgwid = p.StgWid;
	int linehei = p.LineToPix;
	
	p.highlight = this.highlight;
	for (int i=0; i < 3; ++i) {
	    if (this.linex_abs[i] != -1) {
		p.linex_abs[i] = stgwid*this.linex_abs[i];
		p.liney_abs[i] = linehei*this.liney_abs[i];
		p.linex[i] = p.linex_abs[i]-scrollX;
		p.liney[i] = p.liney_abs[i]-scrollY;

	    }
	}
	p.drawLine = this.drawLine;
	p.textColor = this.textColor;
	p.colorOn = this.colorOn;
    }
    

    public void resotreState(StatsCanvas p, int scrollX, int scrollY) {
	double xRatio = p.size;
	double yRatio = p.size;

	p.highlight = this.highlight;
	for (int i=0; i < 3; ++i) {
	    if (this.linex_abs[i] != -1) {
		p.linex_abs[i] = (int)(xRatio*this.linex_abs[i]);
		p.liney_abs[i] = (int)(yRatio*this.liney_abs[i]);
		p.linex[i] = p.linex_abs[i]-scrollX;
		p.liney[i] = p.liney_abs[i]-scrollY;
	    }
	}
	p.drawLine = this.drawLine;
	p.textColor = this.textColor;
	p.colorOn = this.colorOn;
    }
}
