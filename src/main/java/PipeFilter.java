import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File chooser filter: directories and .pipe / .pipe.gz files. */
class PipeFilter extends FileFilter {
    public boolean accept(File f) {
        String name = f.getName();
        return f.isDirectory() || name.endsWith(".pipe") || name.endsWith(".pipe.gz");
    }

    public String getDescription() {
        return "Pipe files (*.pipe, *.pipe.gz)";
    }
}
