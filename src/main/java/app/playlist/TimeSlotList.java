/*
 * Holds schedule items and finds the one whose start–end window contains the current time. The
 * time is formatted and compared as a string, so ordering follows character order.
 */
package app.playlist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.strings.StringDecryptor2;

public class TimeSlotList extends ArrayList<ScheduleItem> {
    public boolean scheduled=false;

    /**
     * Returns the first matching index. If none matches it returns the last index, and -1 for an
     * empty list.
     */
    public int findCurrentSlotIndex(){
        if(this.size()>0){
            for (int i = 0; i < this.size(); i++) {
                ScheduleItem item=get(i);
                String start=item.startTime;
                String end=item.endTime;
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat(StringDecryptor2.decryptString2220());
                String now=simpleDateFormat.format(new Date());
                // When end sorts before start, the window wraps, matching times at or after start
                // or at or before end.
                if(end.compareTo(start)>=0){
                    if(now.compareTo(start)>=0 && now.compareTo(end)<=0 ){
                        return i;
                    }
                }else {
                    if(now.compareTo(end)<=0 || now.compareTo(start)>=0 ){
                        return i;
                    }
                }
            }
        }
        return this.size()-1;
    }

    /**
     * -1 arises only for an empty list, which gives the fallback string.
     */
    public String getCurrentSlotUrl() {
        int currentIndex=findCurrentSlotIndex();
        if(currentIndex==-1)
            return StringDecryptor2.decryptString099();
        return get(currentIndex).url;
    }
}
