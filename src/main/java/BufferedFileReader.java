/*
 * Reads big-endian binary values from a file that may be gzip-compressed, through a buffered
 * stream. The constructor only records the file and whether its name ends in .gz or .gzipped. seek
 * opens a fresh stream and moves to an absolute byte offset, so it must run before any read or
 * skip. Each read method pulls bytes one at a time and throws EOFException when the stream ends.
 * Other I/O errors print a message and call ScrollPipeViewer.shutdown.
 */
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/** This class reads from a buffered file */
public class BufferedFileReader {
  private final static boolean DEBUG = false;
  private File input_file = null;
  private BufferedInputStream bis = null;
  private boolean gzipped = false;

  BufferedFileReader(File aInputFile){
    input_file = aInputFile;
    String file_name = input_file.getName();
    // For a compressed file the offsets later given to seek and skipBytes count decompressed
    // bytes, because the reads go through the GZIP stream.
    if(file_name.endsWith(".gz") || file_name.endsWith(".gzipped")) gzipped = true;
  }
  /** This moves to a place in the file */   
  void seek(long aPosistion){
    // A new stream is opened on every call, so each seek counts from byte 0 of the file and can
    // move backward as well as forward.
    try{
      if(gzipped == false){
        bis = new BufferedInputStream(new FileInputStream(input_file),2500);
      }else{
        try{bis = new BufferedInputStream(new GZIPInputStream(new FileInputStream(input_file),2500));
        }catch(IOException e){ System.out.println("IOException in seek()"); ScrollPipeViewer.shutdown(); }
      }
    }catch(FileNotFoundException e) { ScrollPipeViewer.shutdown(); }
    try{
      long result = bis.skip(aPosistion);
      // skip may move fewer bytes than asked, so the rest are read off one at a time until the
      // offset is reached.
      if( result != aPosistion ) // Did it do what want 
        while( result != aPosistion  ) { bis.read(); result++; }
    }catch(IOException e){ System.out.println("IOException in seek()"); ScrollPipeViewer.shutdown(); }
  }//seek()

  /** This skipps a number of bytes */
  void skipBytes(int aNumber_to_skip) throws java.io.EOFException{
    try{
      // If skip falls short, the loop reads the rest byte by byte, and a read of -1 means the file
      // ended before the count was reached.
      int result = (int)bis.skip(aNumber_to_skip);
      // Did it do what it was asked to?
      if( result != aNumber_to_skip ) 
        while( result != aNumber_to_skip ) { if(bis.read() == -1)throw new EOFException(); result++; }
    }catch(EOFException e) { throw new EOFException();
    }catch(IOException e){ System.out.println("IOException in skipBytes()"); ScrollPipeViewer.shutdown(); }
  }

  /** This reads a byte from the file */
  byte readByte() throws java.io.EOFException{
    int sum = 0;
    // EOFException is itself an IOException, so it has its own catch that throws it on; otherwise
    // the general handler would take it.
    try{ 
      sum = bis.read(); 
      if(sum == -1)throw new EOFException();
    }catch(EOFException e) { throw new EOFException();
    }catch(IOException e){ System.out.println("IOException in readByte()"); ScrollPipeViewer.shutdown(); }
    return (byte)sum;
  }
  /** This reads a short from the file */
  short readShort() throws java.io.EOFException{
    int b1 = 0;
    int b0 = 0;
    try{  
      int tmp = 0;	
      if((tmp = bis.read()) == -1)throw new EOFException();
      b1 = (byte)tmp;
      if((tmp = bis.read()) == -1)throw new EOFException(); 
      b0 = (byte) tmp;
    }catch(EOFException e) { throw new EOFException();
    }catch(IOException e){ System.out.println("IOException in readShort()"); ScrollPipeViewer.shutdown();}
    // The bytes form a big-endian value: 0x01 then 0x02 give 0x0102 = 258. The byte cast
    // sign-extends, and & 0xff undoes that, so 0xFF adds 255 rather than -1.
    return (short)((((b1 & 0xff) << 8) | (b0 & 0xff)));
  }
  /** This reads an int from the file */
  int readInt() throws java.io.EOFException{
    int b3 = 0, b2 = 0, b1 = 0, b0 = 0;  
    try{
      int tmp = 0;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b3 = (byte)tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b2 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b1 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b0 =  (byte) tmp;
    }catch(EOFException e) { throw new EOFException();
    }catch(IOException e){ System.out.println("IOException in readInt()"); ScrollPipeViewer.shutdown();}
    // The first byte read is the highest one: 00 00 01 00 gives 256.
    return ( (((b3 & 0xff) << 24) |
      ((b2 & 0xff) << 16) |
      ((b1 & 0xff) << 8) |
      ((b0 & 0xff))) );
  }
  /** This reads a long from the file */
  long readLong()throws java.io.EOFException{
    int b7 = 0, b6 = 0, b5 = 0, b4 = 0, b3 = 0, b2 = 0, b1 = 0, b0 = 0;
    try{
      int tmp = 0;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b7 = (byte)tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b6 = (byte)tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b5 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b4 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b3 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b2 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b1 =  (byte) tmp;
      if((tmp = bis.read()) == -1)throw new EOFException();
      b0 =  (byte) tmp;
    }catch(EOFException e) { throw new EOFException();
    }catch(IOException e){ System.out.println("IOException in readLong()"); ScrollPipeViewer.shutdown();}
    // Each byte is widened to long before it is shifted, because an int shift uses only the low
    // five bits of the distance, so a shift by 56 would act as a shift by 24.
    return ( (((long)(b7 & 0xff) << 56) |
      ((long)(b6 & 0xff) << 48) |
      ((long)(b5 & 0xff) << 40) |
      ((long)(b4 & 0xff) << 32) |
      ((long)(b3 & 0xff) << 24) |
      ((long)(b2 & 0xff) << 16) |
      ((long)(b1 & 0xff) << 8) |
      ((long)(b0 & 0xff))) );
  }
  /** This closes the input stream */
  void close(){ 
    try{
      bis.close(); 
    }catch(IOException e){ System.out.println("IOException in close()"); ScrollPipeViewer.shutdown();}
    // With the stream cleared, seek has to be called again before any further read.
    bis = null;
  }
}//BufferedFileReader
