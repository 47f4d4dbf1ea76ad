/**
 * Body record for a timestamped event of a numeric type, always tagged with type 1; its time can
 * be shifted by a per-event offset from the configuration, and printing walks on through the next
 * link.
 */
public class Milestone extends Body
{
	int Event_Type;
	private EventType tempET;
	
	Milestone(int eventType, long time)
	{
		Time = time;
		Event_Type = eventType; 
		type = 1;		
	}
	
	Milestone(int eventType, long time, PipeConfig config)
	{
		if (config.timeShift)
		{
			tempET = (EventType)config.event_type_num_to_all.get(new Long(eventType));
			if (tempET == null)
			{
				System.out.println("ERROR: tag_type = "+eventType+" is not in .id file\n");
				ScrollPipeViewer.shutdown();
			}
			// An offset of 5, for example, turns time 100 into 105.
			if (tempET.time_shift != 0)
				Time = time + tempET.time_shift;
			else
				Time = time;
		}
		else
			Time = time;
		Event_Type = eventType; 
		type = 1;		
	}
	
	public void print()
	{
		System.out.println("--MILESTONE--");
		System.out.println("Event Type = "+Event_Type);
		System.out.println("Time = "+Time);
		
		if (next != null)
			next.print();
	}
}
