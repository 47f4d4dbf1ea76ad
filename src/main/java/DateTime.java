/*
 * Builds a readable string for the current local date and time, using day and month names, a
 * 12-hour clock padded to two digits, and AM or PM.
 */
import java.util.Calendar;
import java.util.GregorianCalendar;

// get the current time and date
public class DateTime{
  final String[] dayNames =
  {
    "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
  };
  final String[] monthNames =
  {
    "January", "February", "March", "April", "May", "June", "July",
    "August", "September", "October", "Novemeber", "December"
  };

  DateTime(){
  
  }
  public String getDateTime(){

    Calendar calendar = new GregorianCalendar();

    int year = calendar.get(Calendar.YEAR);        //year
    // MONTH starts at 0 for January, so it indexes monthNames directly.
    int month = calendar.get(Calendar.MONTH);      //month of year
    int day = calendar.get(Calendar.DAY_OF_MONTH); //day of month
    // The day of the week runs from 1 to 7, so 1 is subtracted to index dayNames.
    int dayofweek = calendar.get(Calendar.DAY_OF_WEEK); //1 (Sunday) to 7 (Saturday)
    // HOUR is the 12-hour field, from 0 to 11, so noon and midnight show as 00.
    int hour = calendar.get(Calendar.HOUR);
    int minute = calendar.get(Calendar.MINUTE); 
    int second = calendar.get(Calendar.SECOND); 
    String ampm = null;
    if(calendar.get(Calendar.AM_PM) == Calendar.AM)
       ampm = "AM";
    else ampm = "PM";

    //Add 0's for padding on single digets on day hours minits and secs
    String _day = String.valueOf(day);
    // Single digits get a leading zero, so 3:05:09 in the afternoon prints as 03:05:09 PM.
    if(_day.length() == 1) { _day = "0" + _day; }
    String _hour = String.valueOf(hour);
    if(_hour.length() == 1) { _hour = "0" + _hour; }
    String _minute = String.valueOf(minute);
    if(_minute.length() == 1) { _minute = "0" + _minute; }
    String _second = String.valueOf(second);
    if(_second.length() == 1) { _second = "0" + _second; }

    return "On " + dayNames[dayofweek - 1] + " " + monthNames[month] + " " + _day + ", " + year +
           " At " + _hour + ":" + _minute + ":" + _second + " " + ampm;
  }
}
