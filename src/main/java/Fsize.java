public class Fsize{

   long full_length;
   long length;
   long width;
   int lastLine;    //length of the final line in bytes 
   /**
    * Fixed at two rows of 5000 longs, all starting at 0.
    */
   public long lookup[][] = new long[2][5000];

   Fsize(){
   }
}
