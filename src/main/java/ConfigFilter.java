/*
 * Lets a Swing file chooser list only directories and files whose names end in .config or
 * .config.gz.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File chooser filter: directories and .config / .config.gz files. */
class ConfigFilter extends FileFilter {
    public boolean accept(File f) {
        String name = f.getName();
        // Directories pass whatever their name so the user can browse into them; endsWith is
        // case-sensitive, so a name ending .CONFIG is rejected.
        return f.isDirectory() || name.endsWith(".config") || name.endsWith(".config.gz");
    }

    public String getDescription() {
        return "Config files (*.config, *.config.gz)";
    }
}
