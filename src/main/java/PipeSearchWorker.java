/*
 * Runs a text search over the rows of the pipe view on a SwingWorker. construct() first splits the
 * search field into at most five terms at runs of '*' and '#', keeping a per-term count of hashes.
 * It then steps row by row, down or up, from the slider or the top-left visible cell. Each row's
 * column range is read into a string and tested with controls.searchThis, as is the side text of
 * each checked info column. Rows come from Head lists loaded a window of two 500-row blocks at a
 * time, with times giving each row's start and end column. On the first match it scrolls to it,
 * draws the slider there and sets found; finished() restores Track and, unless halted, redraws and
 * reports a miss.
 */
import java.util.Enumeration;

import javax.swing.JOptionPane;

class PipeSearchWorker extends SwingWorker
{
    /**
     * Shared with the rest of the viewer: construct reads the search options and the pipe window
     * from it, and both methods read haltSearch, which is checked once per row.
     */
    private final PipeControls controls;
    /**
     * Set true only just before construct returns on a match; finished reads it to decide whether
     * to show the not-found message.
     */
    private boolean found = false;

    PipeSearchWorker(PipeControls controls)
    {
        this.controls = controls;
    }

    /**
     * Returns null on every path; its work is the scrolling and slider drawing it does on
     * controls.pw. The search ends at the first match, when rows run out above row 0 or past the
     * last block, or when haltSearch is set.
     */
    public Object construct()
    {
        int termNum=0;
        // Start and end column of each row in the loaded window of up to 1000 rows, indexed by
        // line-block*500; figureTimes is called again whenever head moves to a new window.
        long[][] times = new long[1000][2];
        // Up to five terms; termNum counts those in use, and an empty piece is dropped by
        // decrementing termNum so the next piece reuses its slot.
        String[] searchTerms = new String[5];
        // Separator count for the term at the same index: 0 after stars only, n after a run of n
        // hashes alone, and -n when n hashes touch a star run on either side, e.g. "ab##*cd"
        // stores -2 for "ab".
        int[] hashNums = new int[5];
        // cs holds one chunk of at most 1000 row characters, infos the matching PipeInfo entries,
        // and sideText[i][0] the 100 characters of side column i.
        char[] cs = new char[1000];
        PipeInfo[] infos = new PipeInfo[1000];
        char[][][] sideText = new char[10][1][100];

        Head head=null, tempHead;
        // RClines, RClinescm and RCinfo are fill templates copied over cs, sideText and infos
        // before every row is read.
        char[] RClines = new char[1000];
        char[] RClinescm = new char[100];
        PipeInfo[] RCinfo = new PipeInfo[1000];
        // startRC and endRC are the inclusive column range being read; got_in 0 means the range
        // was cut at 1000 columns and more chunks of the row follow.
        long startRC=0, endRC=0;
        int got_in = 1;
        int tailTaken=0;   // set once the tail of the search text has been taken as a term
        // When searching up, caches the Head of each of the 1000 window rows so stepping up one
        // row is a lookup rather than a walk from the first row.
        Head[] tempHeads = new Head[1000];
        // block is the first block of the loaded window, which spans rows block*500 to
        // block*500+999.
        int block=0, tab, tab2,line,xPos;
        String string;

        for(int i=0;i<1000;i++) {
            RClines[i] = '.';
            RCinfo[i] = null;
        }
        for(int i=0;i<100;i++)
        {
            RClinescm[i]=' ';
        }

        // The start is the slider's column and row when it is shown; otherwise the scroll offsets
        // in pixels are divided by column width and row height, e.g. horiz 400 with StgWid 4 gives
        // column 100.
        if(controls.pw.isLineVis())
        {
            xPos=controls.pw.getLineTime();
            line=controls.pw.getLineLine();
        }
        else
        {
            xPos=controls.pw.horiz.getValue()/controls.pw.canvas.StgWid;
            line=controls.pw.vert1.getValue()/controls.pw.canvas.LineToPix;
        }

        controls.SearchFrame.toFront();
        for(int y=0;y<5;y++)hashNums[y]=0;

        String searchText=controls.searchField.getText();

        // Without any '#', the text is split only at stars. The piece before the first star is
        // always stored, even when empty, and later empty pieces are dropped, so "ab**cd" gives
        // "ab" and "cd". Text with no star at all becomes a single term.
        if(searchText.indexOf("#")==-1)
        {
            tab=searchText.indexOf("*");
            if(tab!=-1)
            {
                searchTerms[termNum++]=searchText.substring(0,tab);
                tab2=searchText.indexOf("*",tab+1);

                if(tab2==-1)             //no 2nd star
                {
                    // With no further star, the rest of the text is the last term.
                    searchTerms[termNum++]=searchText.substring(tab+1,searchText.length());
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                }
                else  //2nd star
                {
                    searchTerms[termNum++]=searchText.substring(tab+1,tab2);
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                    tab=tab2;
                    tab2=searchText.indexOf("*",tab+1);
                    if(tab2==-1) //NO 3rd star
                    {
                        searchTerms[termNum++]=searchText.substring(tab+1,searchText.length());
                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                    else //3rd star
                    {
                        searchTerms[termNum++]=searchText.substring(tab+1,tab2);
                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                        tab=tab2;
                        tab2=searchText.indexOf("*",tab+1);
                        if(tab2==-1) //no 4th star
                        {
                            searchTerms[termNum++]=searchText.substring(tab+1,searchText.length());
                            if(searchTerms[termNum-1].compareTo("")==0)
                                termNum--;
                        }
                        else
                        {
                            searchTerms[termNum++]=searchText.substring(tab+1,tab2);
                            if(searchTerms[termNum-1].compareTo("")==0)
                                termNum--;
                            tab=tab2;
                            tab2=searchText.indexOf("*",tab+1);
                            if(tab2==-1)//NO 5th STAR
                            {
                                searchTerms[termNum++]=searchText.substring(tab+1,searchText.length());
                                if(searchTerms[termNum-1].compareTo("")==0)
                                    termNum--;
                            }
                            else  //5th STAR
                            {
                                // A fifth star ends the fifth term; the text after it is not
                                // stored, so at most five terms are kept.
                                searchTerms[termNum++]=searchText.substring(tab+1,tab2);
                                if(searchTerms[termNum-1].compareTo("")==0)
                                    termNum--;
                                tab=tab2;
                                tab2=searchText.indexOf("*",tab+1);
                            }
                        }
                    }
                }
            }
            else
                searchTerms[termNum++]=searchText;
        }
        else  //has a hash
        {
            // With a '#', separators are runs of stars and hashes. TI marks where a run starts and
            // z its length, so TI+z is where the next term begins.
            tab=searchText.indexOf("*");
            searchText.indexOf("#");
            if(tab!=-1)
            {
                tab=searchText.indexOf("*");
                tab2=searchText.indexOf("#");
                int TI;
                int z;
                // Both indexes are non-negative here, so comparing them shows which kind of run
                // comes first.
                if(tab<tab2) //first is a *
                {
                    searchTerms[termNum++]=searchText.substring(0,tab);
                    TI=tab;
                    z=0;
                    // A star run may be followed at once by a hash run. Both runs add to z, but
                    // only the hashes add to z2, which is stored negated. E.g. "ab*##cd" gives z
                    // 3, hashNums[0] -2 and the next term at 2+3.
                    while(searchText.charAt(tab)=='*')
                    {
                        tab++;
                        z++;
                    }
                    int z2=0;
                    if(searchText.charAt(tab)=='#')
                    {
                        while(searchText.charAt(tab)=='#')
                        {
                            tab++;
                            z++;
                            z2++;
                        }
                        hashNums[termNum-1]=0-z2;
                    }

                    // Only the star-first case drops an empty leading term; the hash-first case
                    // below keeps it.
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                }
                else //first is a #
                {
                    searchTerms[termNum++]=searchText.substring(0,tab2);
                    TI=tab2;
                    z=0;
                    // A hash run stores its length, negated when a star run follows. z is then
                    // flipped back and the stars added, so "ab##*cd" stores -2 and ends with z 3,
                    // putting the next term at index 5.
                    while(searchText.charAt(tab2)=='#')
                    {
                        tab2++;
                        z++;
                    }
                    if(searchText.charAt(tab2)=='*')
                        z=0-z;
                    hashNums[termNum-1]=z;

                    if(searchText.charAt(tab2)=='*')
                        z=0-z;
                    while(searchText.charAt(tab2)=='*')
                    {
                        tab2++;
                        z++;
                    }
                }

                //if you reach here you have done first star or hash

                tab=searchText.indexOf("*",TI+z);
                tab2=searchText.indexOf("#",TI+z);

                // One of four identical rounds, each storing at most one more term, so five with
                // the first. indexOf gives -1 when a kind is absent, so tab<tab2 with tab -1 means
                // only hash runs remain, and tab>tab2 with tab2 -1 means only star runs remain.
                if(tab<tab2)  //comes after star
                {
                    if(tab == -1)  //no more '*' on string so its '#'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                }
                else if(tab>tab2) //comes after hash
                {
                    if(tab2 == -1)  //no more '#' on string, so its '*'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                }
                else if(tailTaken==0)  //nothing left to split on, take the rest
                {
                    // Both searches returned -1, so the rest of the text is the last term. Later
                    // rounds reach this branch again with the same TI+z, and tailTaken keeps the
                    // tail from being stored twice.
                    searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                    tailTaken=1;
                }

                // Trace for "a*b#c": the first split stores "a" with z 1. Round one finds only a
                // hash at 3, stores "b" with hashNums[1] 1. This round finds neither and stores
                // the tail "c", giving three terms and hashNums 0,1,0.
                tab=searchText.indexOf("*",TI+z);
                tab2=searchText.indexOf("#",TI+z);

                if(tab<tab2)  //comes after star
                {
                    if(tab == -1)  //no more '*' on string so its '#'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                }
                else if(tab>tab2) //comes after hash
                {
                    if(tab2 == -1)  //no more '#' on string, so its '*'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                }
                else if(tailTaken==0)
                {
                    searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                    tailTaken=1;
                }

                // Third round; once the tail is taken and no runs remain, it changes nothing.
                tab=searchText.indexOf("*",TI+z);
                tab2=searchText.indexOf("#",TI+z);

                if(tab<tab2)  //comes after star
                {
                    if(tab == -1)  //no more '*' on string so its '#'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                }
                else if(tab>tab2) //comes after hash
                {
                    if(tab2 == -1)  //no more '#' on string, so its '*'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                }
                else if(tailTaken==0)
                {
                    searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                    tailTaken=1;
                }

                // Fourth and last round; a run found here stores the term before it, but the text
                // after that run is not stored.
                tab=searchText.indexOf("*",TI+z);
                tab2=searchText.indexOf("#",TI+z);

                if(tab<tab2)  //comes after star
                {
                    if(tab == -1)  //no more '*' on string so its '#'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                }
                else if(tab>tab2) //comes after hash
                {
                    if(tab2 == -1)  //no more '#' on string, so its '*'
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab);
                        TI=tab;
                        z=0;
                        while(searchText.charAt(tab)=='*')
                        {
                            tab++;
                            z++;
                        }
                        int z2=0;
                        if(searchText.charAt(tab)=='#')
                        {
                            while(searchText.charAt(tab)=='#')
                            {
                                tab++;
                                z++;
                                z2++;
                            }
                            hashNums[termNum-1]=0-z2;
                        }

                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                    else
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        hashNums[termNum-1]=z;

                        if(searchText.charAt(tab2)=='*')
                            z=0-z;
                        while(searchText.charAt(tab2)=='*')
                        {
                            tab2++;
                            z++;
                        }
                    }
                }
                else if(tailTaken==0)
                {
                    searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                    tailTaken=1;
                }
            }
            else  //only hashes
            {
                // Hashes only: each run of n hashes stores n for the term before it. Text after
                // the last run is the final term, and text after a fifth run is not stored. E.g.
                // "ab##cd" gives "ab" with 2, then "cd". The first term is kept even when empty.
                tab2=searchText.indexOf("#");
                int TI=tab2;
                searchTerms[termNum++]=searchText.substring(0,tab2);
                int z=0;
                while(searchText.charAt(tab2)=='#')
                {
                    tab2++;
                    z++;
                }
                hashNums[termNum-1]=z;
                // Searching from just past the run finds the start of the next run.
                tab2=searchText.indexOf("#",tab2);
                if(tab2==-1)  //no 2nd hash
                {
                    searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                }
                else  //2nd hash
                {
                    searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                    TI=tab2;
                    z=0;
                    while(searchText.charAt(tab2)=='#')
                    {
                        tab2++;
                        z++;
                    }
                    hashNums[termNum-1]=z;
                    if(searchTerms[termNum-1].compareTo("")==0)
                        termNum--;
                    tab2=searchText.indexOf("#",tab2);
                    if(tab2==-1)  //no 3rd hash
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                    }
                    else  //3rd hash
                    {
                        searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                        TI=tab2;
                        z=0;
                        while(searchText.charAt(tab2)=='#')
                        {
                            tab2++;
                            z++;
                        }
                        hashNums[termNum-1]=z;
                        if(searchTerms[termNum-1].compareTo("")==0)
                            termNum--;
                        tab2=searchText.indexOf("#",tab2);
                        if(tab2==-1)  //no 4th hash
                        {
                            searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                            if(searchTerms[termNum-1].compareTo("")==0)
                                termNum--;
                        }
                        else  //4th hash
                        {
                            searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                            TI=tab2;
                            z=0;
                            while(searchText.charAt(tab2)=='#')
                            {
                                tab2++;
                                z++;
                            }
                            hashNums[termNum-1]=z;
                            if(searchTerms[termNum-1].compareTo("")==0)
                                termNum--;
                            tab2=searchText.indexOf("#",tab2);
                            if(tab2==-1)  //no 5th hash
                            {
                                searchTerms[termNum++]=searchText.substring(TI+z,searchText.length());
                                if(searchTerms[termNum-1].compareTo("")==0)
                                    termNum--;
                            }
                            else  //5th hash
                            {
                                searchTerms[termNum++]=searchText.substring(TI+z,tab2);
                                z=0;
                                while(searchText.charAt(tab2)=='#')
                                {
                                    tab2++;
                                    z++;
                                }
                                hashNums[termNum-1]=z;
                                if(searchTerms[termNum-1].compareTo("")==0)
                                    termNum--;
                                searchText.indexOf("#",tab2);
                            }
                        }
                    }
                }
            }
        }

        // The start column moves one step in the search direction, so the range read begins beside
        // the current column rather than on it; going up it stops at column 0.
        if(controls.searchUp.isSelected())
        {
            if(xPos!=0)
                xPos=xPos-1;
        }
        else
            xPos=xPos+1;

        //counts the info columns that scroll

        int LastColWithScrollFlow = 0;
        // Counts info types with scroll_column set; the side-column loop below tests info_types
        // entries 0 up to that count.
        for(Enumeration e = controls.config.info_type_num_to_all.elements();e.hasMoreElements();)
        {
            InfoType infoType = (InfoType)e.nextElement();
            if(infoType.scroll_column)
                LastColWithScrollFlow++;
        }
        boolean firstTime=true; //false if after first Head loads

        // Each pass handles one row: choose the row and its column range, read it, then test it.
        // haltSearch is read only here, so a halt takes effect between rows.
        while(!controls.haltSearch)
        {
            if(firstTime)
            {
                firstTime=false;

                if(!controls.searchUp.isSelected())  //searching down
                {
                    // headPtr.next is taken as row block*500, the first row of the loaded window,
                    // and times is filled for that window before line-block*500 indexes it.
                    head = controls.pw.headPtr.next;
                    block = controls.pw.currentLine;

                    controls.figureTimes(times,head);

                    // If the column is at or past the row end, the next row is searched whole; if
                    // at or before the row start, this row is searched whole; otherwise from the
                    // column to the end. E.g. a row spanning 50..300 with xPos 120 gives startRC
                    // 120 and endRC 300.
                    if(xPos>=times[line-block*500][1])
                    {
                        line++;
                        endRC=times[line-block*500][1];
                        startRC=times[line-block*500][0];
                        if(endRC-startRC>=1000)
                        {
                            endRC=startRC+999;
                            got_in=0;   // if its more than 1000 pixels then you test it in parts...
                        }
                    }
                    else if(xPos<=times[line-block*500][0])
                    {
                        endRC=times[line-block*500][1];
                        startRC=times[line-block*500][0];
                        if(endRC-startRC>=1000)
                        {
                            endRC=startRC+999;
                            got_in=0;   // if its more than 1000 pixels then you test it in parts...
                        }
                    }
                    else   //the x-position fits between the tail and head
                    {
                        endRC=times[line-block*500][1];
                        startRC=xPos;
                        if(endRC-startRC>=1000)
                        {
                            endRC=startRC+999;
                            got_in=0;   // if its more than 1000 pixels then you test it in parts...
                        }
                    }
                    // When only info columns are searched, line moves one more row down before
                    // head is walked to it.
                    if(!controls.searchMainPipe.isSelected())
                        line++;
                    // head walks line-block*500 steps from the window's first row; if the list
                    // ends first, no row is left and construct ends without a match.
                    for(int i=0;i<line-block*500;i++)
                    {
                        head=head.next;
                        if(head==null)
                        {
                            return null;
                        }
                    }
                }
                else   //searching up
                {
                    head = controls.pw.headPtr.next;
                    tempHead = head;
                    block = controls.pw.currentLine;
                    // Once the list ends, continue leaves tempHead null, so that slot and every
                    // later slot stays null.
                    for(int i=0;i<1000;i++)
                    {
                        tempHeads[i]=tempHead;
                        if(tempHead==null)
                            continue;
                        tempHead=tempHead.next;
                    }

                    controls.figureTimes(times,head);

                    // The column lies at or before the row start, so the previous row is searched
                    // whole; above row 0 the search ends without a match. Inside the row, the
                    // search runs from the row start to the column.
                    if(xPos<=times[line-block*500][0])
                    {
                        line--;
                        if(line<0)
                            return null;
                        endRC=times[line-block*500][1];
                        startRC=times[line-block*500][0];
                        if(endRC-startRC>=1000)
                        {
                            endRC=startRC+999;
                            got_in=0;   // if its more than 1000 pixels then you test it in parts...
                        }
                    }
                    else if(xPos<=times[line-block*500][1])
                    {
                        endRC=xPos;
                        startRC=times[line-block*500][0];
                        if(endRC-startRC>=1000)
                        {
                            endRC=startRC+999;
                            got_in=0;   // if its more than 1000 pixels then you test it in parts...
                        }
                    }
                    else   //means the x-position is > than the tail AND the head
                    {
                        endRC=times[line-block*500][1];
                        startRC=times[line-block*500][0];
                        if(endRC-startRC>=1000)
                        {
                            endRC=startRC+999;
                            got_in=0;   // if its more than 1000 pixels then you test it in parts...
                        }
                    }

                    // With the main pipe not searched, line moves one more row up; above row 0 the
                    // search ends without a match.
                    if(!controls.searchMainPipe.isSelected())
                        line--;
                    if(line<0)
                        return null;
                    // head walks forward from the window's first row to row line.
                    for(int i=0;i<line-block*500;i++)
                    {
                        head=head.next;
                    }
                }
            }
            else   //not on first run through
            {
                if(controls.searchUp.isSelected())  //not first run and searching up
                {
                    // Each later pass moves up one row; below row 0 the search ends without a
                    // match.
                    line--;
                    if(line<0)
                    {
                        return null;
                    }
                    if(line<block*500)
                    {
                        if(block==1)
                            block=0;
                        else
                            block=block-2;

                        if(block<0)
                        {
                            return null;
                        }
                        // LoadLinkedList is given the block's two lookup entries; its first node
                        // is skipped with .next, as headPtr.next is, and then tempHeads and times
                        // are rebuilt for the new window.
                        Head th2 = controls.pw.FileI.LoadLinkedList(controls.pw.fs.lookup[0][block],controls.pw.fs.lookup[1][block],0,false);
                        th2=th2.next;
                        tempHead=th2;
                        for(int i=0;i<1000;i++)
                        {
                            tempHeads[i]=tempHead;
                            if(tempHead==null)
                                continue;
                            tempHead=tempHead.next;
                        }
                        head=th2;
                        controls.figureTimes(times,head);
                    }
                    else
                    {
                        // Inside the window the row's Head comes straight from the cache.
                        head=tempHeads[line-block*500];
                    }

                    if(head==null)
                    {
                        return null;
                    }

                    // Later rows are searched whole. got_in is set both ways because a row read
                    // without the main pipe can leave it 0.
                    endRC=times[line-block*500][1];
                    startRC=times[line-block*500][0];
                    if(endRC-startRC>=1000)
                    {
                        endRC=startRC+999;
                        got_in=0;   // if its more than 1000 pixels then you test it in parts...
                    }
                    else got_in =1;
                }
                else                //not first run and searching down
                {
                    // Later passes move one row down by following head's next link.
                    line++;
                    head=head.next;
                    // The window holds 1000 rows (two blocks of 500), so reaching block*500+1000
                    // loads the next window. Near the end the block is set to lastLine rather than
                    // past it, and head steps on to the row of line. With lastLine 5 and block 4,
                    // row 3000 loads block 5 and steps 500 rows, past the last row, so the search
                    // ends without a match.
                    if(line>=(block*500)+1000)
                    {
                        if(block+2==controls.pw.fs.lastLine+1)
                            block = controls.pw.fs.lastLine;
                        else
                            block=block+2;

                        if(block>controls.pw.fs.lastLine)
                        {
                            return null;
                        }

                        head = controls.pw.FileI.LoadLinkedList(controls.pw.fs.lookup[0][block],controls.pw.fs.lookup[1][block],0,false);
                        head=head.next;
                        controls.figureTimes(times,head);
                        // head walks from the new window's first row up to line, stopping early if
                        // the list ends.
                        for(int i=block*500;i<line && head!=null;i++)
                            head=head.next;
                    }
                    if(head==null)
                    {
                        return null;
                    }

                    endRC=times[line-block*500][1];
                    startRC=times[line-block*500][0];
                    if(endRC-startRC>=1000)
                    {
                        endRC=startRC+999;
                        got_in=0;   // if its more than 1000 pixels then you test it in parts...
                    }
                    else
                        got_in =1;
                }
            } //distinguishes btw being on first search and being beyond
            // Before a row is read, cs and infos are reset from the '.' and null templates, and
            // each side's text from the spaces template, so a shorter row carries nothing over
            // from the row before.
            for(int i=0;i<1000;i++)//reset everything to '.'s
            {
                System.arraycopy(RClines, 0, cs, 0, 1000);
                System.arraycopy(RCinfo, 0, infos, 0, 1000);
            }
            for(int i=0;i<controls.config.total_sides;i++)
            {
                System.arraycopy(RClinescm, 0, sideText[i][0], 0, 100);
            }

            // A negative bound sets both to 0, so only column 0 is read.
            if(endRC<0 || startRC<0)
            {
                endRC=0;
                startRC=0;
            }

            // FileI fills cs, infos and sideText for head's row, starting at startRC with endRC+1
            // as the other bound; cs[0] is read as column startRC, so the string takes
            // endRC-startRC+1 characters.
            controls.pw.FileI.FillLineScroll((int)startRC,(int)endRC+1,head,cs,infos,1,0,sideText);

            // The row is read in chunks only when the main pipe is searched; side-column searches
            // use the first chunk's range only.
            if((got_in==0) && controls.searchMainPipe.isSelected())   //if you have split it up
            {
                string = new String(cs,0,(int)endRC-(int)startRC+1);
                while(got_in==0)  //while not finished loading up all data
                {
                    // Each chunk starts one column past the previous one and spans at most 1000
                    // columns: a row 0..2500 reads 0..999, 1000..1999 and 2000..2500, giving a
                    // 2501-character string.
                    int partStart = (int)endRC+1;
                    endRC=times[line-block*500][1];
                    if(endRC-partStart>=1000)
                    {
                        endRC=partStart+999;
                        got_in=0;
                    }
                    else
                        got_in = 1;
                    controls.pw.FileI.FillLineScroll(partStart,(int)endRC+1,head,cs,infos,1,0,sideText);
                    string = string.concat(new String(cs,0,(int)endRC-partStart+1));
                }
            }
            else
                string = new String(cs,0,(int)endRC-(int)startRC+1);

            if(controls.searchMainPipe.isSelected())  //SEARCH MAIN PIPE
            {
                int x;
                // searchThis is given the terms, their count, the separator counts, the range and
                // the row text, and returns a column, or -1 for no match; x is then used as an
                // absolute column.
                if((x=controls.searchThis(searchTerms,termNum,hashNums,startRC,endRC,string))!=-1)
                {
                    //scroll to the match and highlight it
                    controls.pw.changeScroll((x*controls.pw.canvas.StgWid)-(controls.pw.canvas.main.width/2),(line*controls.pw.canvas.LineToPix)-(controls.pw.canvas.main.height/2));
                    // The changeScroll call above centres the match: x*StgWid less half the main
                    // width, e.g. x 120, StgWid 4, width 800 gives 80. The flags tell the main
                    // canvas and each side canvas that exists to draw the slider line.
                    controls.pw.canvas.drawLine= true;
                    if(controls.pw.canvasSide1!=null)controls.pw.canvasSide1.drawLine= true;
                    if(controls.pw.canvasSide2!=null)controls.pw.canvasSide2.drawLine= true;
                    if(controls.pw.canvasSide3!=null)controls.pw.canvasSide3.drawLine= true;
                    if(controls.pw.canvasSide4!=null)controls.pw.canvasSide4.drawLine= true;
                    if(controls.pw.canvasSide5!=null)controls.pw.canvasSide5.drawLine= true;
                    if(controls.pw.canvasSide6!=null)controls.pw.canvasSide6.drawLine= true;
                    if(controls.pw.canvasSide7!=null)controls.pw.canvasSide7.drawLine= true;
                    if(controls.pw.canvasSide8!=null)controls.pw.canvasSide8.drawLine= true;
                    if(controls.pw.canvasSide9!=null)controls.pw.canvasSide9.drawLine= true;
                    if(controls.pw.canvasSide10!=null)controls.pw.canvasSide10.drawLine= true;
                    // The slider control is enabled and shows the matched column.
                    controls.enableSlider.setEnabled(true);
                    controls.spv.sliderTime.setText(String.valueOf(x));

                    // drawLine gets the slider's screen position (absolute pixels less the scroll
                    // values) and its absolute position, both at the vertical middle of the row
                    // (LineToPix/2).
                    controls.pw.drawLine(controls.pw.current_slider,(x*controls.pw.canvas.StgWid)-controls.pw.horiz.getValue(),(line*controls.pw.canvas.LineToPix)-controls.pw.vert1.getValue()+(controls.pw.canvas.LineToPix/2),(x*controls.pw.canvas.StgWid),(line*controls.pw.canvas.LineToPix)+(controls.pw.canvas.LineToPix/2));
                    found = true;
                    return null;
                }
            }

            //check the info columns that are shown and checked
            for(int z=0;z<LastColWithScrollFlow;z++)
            {
                // Only info types with show set and a selected checkbox are tested, against the
                // first 100 characters of the side text at in.posistion.
                InfoType in = controls.info_types[z];
                if(!in.show)
                    continue;
                if(controls.tcheckboxes[z].isSelected())
                {
                    // A side-column match scrolls and draws the slider at startRC, the start of
                    // the range read, not at the column searchThis returns.
                    if(controls.searchThis(searchTerms,termNum,hashNums,startRC,endRC,new String(sideText[in.posistion][0],0,100))!=-1)
                    {
                        controls.pw.changeScroll(((int)startRC*controls.pw.canvas.StgWid)-(controls.pw.canvas.main.width/2),(line*controls.pw.canvas.LineToPix)-(controls.pw.canvas.main.height/2));
                        controls.pw.canvas.drawLine= true;
                        if(controls.pw.canvasSide1!=null)controls.pw.canvasSide1.drawLine= true;
                        if(controls.pw.canvasSide2!=null)controls.pw.canvasSide2.drawLine= true;
                        if(controls.pw.canvasSide3!=null)controls.pw.canvasSide3.drawLine= true;
                        if(controls.pw.canvasSide4!=null)controls.pw.canvasSide4.drawLine= true;
                        if(controls.pw.canvasSide5!=null)controls.pw.canvasSide5.drawLine= true;
                        if(controls.pw.canvasSide6!=null)controls.pw.canvasSide6.drawLine= true;
                        if(controls.pw.canvasSide7!=null)controls.pw.canvasSide7.drawLine= true;
                        if(controls.pw.canvasSide8!=null)controls.pw.canvasSide8.drawLine= true;
                        if(controls.pw.canvasSide9!=null)controls.pw.canvasSide9.drawLine= true;
                        if(controls.pw.canvasSide10!=null)controls.pw.canvasSide10.drawLine= true;
                        controls.enableSlider.setEnabled(true);
                        controls.spv.sliderTime.setText(String.valueOf(startRC));

                        controls.pw.drawLine(controls.pw.current_slider,((int)startRC*controls.pw.canvas.StgWid)-controls.pw.horiz.getValue(),(line*controls.pw.canvas.LineToPix)-controls.pw.vert1.getValue()+(controls.pw.canvas.LineToPix/2),((int)startRC*controls.pw.canvas.StgWid),(line*controls.pw.canvas.LineToPix)+(controls.pw.canvas.LineToPix/2));
                        found = true;
                        return null;
                    }
                }
            }
        }
        // Reached only once haltSearch is set, so finished skips the redraw and message.
        return null;
    }

    /**
     * Track is restored from saveTrack whether or not the search was halted. The redraw, the stop
     * of worker3, the release of SearchFrame and the message that nothing matched happen only
     * when haltSearch is false.
     */
    public void finished()
    {
        controls.pw.Track = controls.saveTrack;
        if(!controls.haltSearch)
        {
            controls.pw.reDraw();
            controls.worker3.stop();
            controls.SearchFrame=null;
            ScrollPipeViewer.loading=false;
            // found is still false when rows ran out without a match; the message echoes the
            // current searchField text.
            if(!found)
                JOptionPane.showMessageDialog(ScrollPipeViewer.ViewFrame,
                    "Search string, "+controls.searchField.getText()+", not found",
                    "", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
