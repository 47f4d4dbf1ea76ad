/**
 * Counts calls to next, which returns true once count reaches max.
 */
public class Count{

   Count(int size){
     max = size;
     count = 0;
   }

   public boolean next(){
      count++;
      if(count >= max) { return true; }
      return false;
   }

   public int count;
   public int max;
}
