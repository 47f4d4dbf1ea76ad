/*
 * Stand-in for the hardware simulator, the host program that writes .pipe files and that this
 * project does not have. It writes a real .pipe file from a plain text listing, in the layout
 * that FileInterface reads (see the top of FileInterface.java).
 *
 * Run it with the JDK's source launcher:
 *     java stubs/PipeWriter.java listing.txt out.pipe      (out.pipe.gz writes it gzipped)
 *
 * The listing: the id text first, copied as it stands ('.tag_type', '.event_type', '.info_type',
 * '.resource_id', '.coloring' sections of "<id> <name>" lines), then a line '.records' and one
 * record a line:
 *     <time> <kind> <tag_type> <tag_value> [arguments]
 * with the kinds
 *     create | destroy                      no arguments
 *     link <child_type> <child_value>       this tag is the parent of that one
 *     event <event> | trauma <event>
 *     annotate <info> <value>
 *     alloc <resource> | free <resource> | pool_trauma <resource>
 *     range_alloc <resource> <start> <size> | range_trauma <resource> <start> <size>
 *     string <info> <text to the end of the line>
 *     color <coloring id>
 * Numbers may be written in hex as 0x...; '#' starts a comment line in the records.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class PipeWriter {
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java PipeWriter.java listing.txt out.pipe");
            System.exit(2);
        }
        StringBuilder ids = new StringBuilder();
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(records);
        boolean inRecords = false;
        int lineNo = 0;
        try (BufferedReader in = new BufferedReader(new FileReader(args[0]))) {
            for (String line; (line = in.readLine()) != null;) {
                lineNo++;
                if (!inRecords) {
                    if (line.trim().equals(".records"))
                        inRecords = true;
                    else
                        ids.append(line).append('\n');
                    continue;
                }
                String[] f = line.trim().split("\\s+");
                if (f[0].isEmpty() || f[0].startsWith("#"))
                    continue;
                try {
                    record(out, f, line);
                } catch (RuntimeException e) {
                    System.err.println(args[0] + ":" + lineNo + ": bad record: " + line);
                    System.exit(1);
                }
            }
        }
        byte[] id = ids.toString().getBytes("ISO-8859-1");
        OutputStream file = new FileOutputStream(args[1]);
        if (args[1].endsWith(".gz") || args[1].endsWith(".gzipped"))
            file = new GZIPOutputStream(file);
        try (DataOutputStream pipe = new DataOutputStream(file)) {
            pipe.writeByte(0);
            pipe.writeInt(id.length);
            pipe.write(id);
            records.writeTo(pipe);
        }
    }

    private static void record(DataOutputStream out, String[] f, String line) throws IOException {
        String kind = f[1];
        int code = code(kind);
        out.writeByte(code);
        out.writeLong(number(f[0]));
        out.writeInt((int) number(f[2]));
        out.writeLong(number(f[3]));
        switch (code) {
        case 12: out.writeInt((int) number(f[4])); out.writeLong(number(f[5])); break;
        case 1: case 2: case 4: case 5: case 6: out.writeInt((int) number(f[4])); break;
        case 3: out.writeInt((int) number(f[4])); out.writeLong(number(f[5])); break;
        case 7: case 8:
            out.writeInt((int) number(f[4])); out.writeLong(number(f[5])); out.writeLong(number(f[6]));
            break;
        case 9:
            out.writeInt((int) number(f[4]));
            String text = line.trim().split("\\s+", 6).length > 5 ? line.trim().split("\\s+", 6)[5] : "";
            byte[] bytes = text.getBytes("ISO-8859-1");
            out.writeShort(bytes.length);
            out.write(bytes);
            break;
        case 13: out.writeShort((int) number(f[4])); break;
        default: break;
        }
    }

    private static int code(String kind) {
        switch (kind) {
        case "event": return 1;
        case "trauma": return 2;
        case "annotate": return 3;
        case "alloc": return 4;
        case "free": return 5;
        case "pool_trauma": return 6;
        case "range_alloc": return 7;
        case "range_trauma": return 8;
        case "string": return 9;
        case "create": return 10;
        case "destroy": return 11;
        case "link": return 12;
        case "color": return 13;
        default: throw new IllegalArgumentException(kind);
        }
    }

    private static long number(String s) {
        return s.startsWith("0x") ? Long.parseUnsignedLong(s.substring(2), 16) : Long.parseLong(s);
    }
}
