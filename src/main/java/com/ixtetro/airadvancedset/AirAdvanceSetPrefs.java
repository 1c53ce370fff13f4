/*
 * Gives access to six private SharedPreferences files that hold the advanced-set counters,
 * interval, running flag and send list. A lazily created single instance keeps the application
 * context, and each getter opens its named file on that context.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnotra.app.IControlApplication;

public final class AirAdvanceSetPrefs
{
    private static AirAdvanceSetPrefs	instance;
    
    /**
     * Overwritten by every getter, so it holds whichever file was requested last.
     */
    private SharedPreferences		prefs;
    private Context				context;
    
    
    public static AirAdvanceSetPrefs getInstance ()
    {
        if (instance == null)
            instance = new AirAdvanceSetPrefs();
        
        return instance;
    }
    
    
    private AirAdvanceSetPrefs ()
    {
        // Uses the application context, so the singleton does not hold on to any activity.
        context = IControlApplication.getAppContext();
    }
    
    
    public final SharedPreferences getCountPrefs ()
    {
    	prefs = context.getSharedPreferences("air_advanceset_count_number", Context.MODE_PRIVATE);
    	return prefs;
    }
    
    
    public final SharedPreferences getCountSubtractPrefs ()
    {
    	prefs = context.getSharedPreferences("air_advanceset_count_subtract_number", Context.MODE_PRIVATE);
    	return prefs;
    }
    
    
    public final SharedPreferences getSendsCountPrefs ()
    {
    	prefs = context.getSharedPreferences("air_advanceset_count_sends_number", Context.MODE_PRIVATE);
    	return prefs;
    }
    
    
    public final SharedPreferences getIntervalPrefs ()
    {
    	prefs = context.getSharedPreferences("air_advanceset_interval_time", Context.MODE_PRIVATE);
    	return prefs;
    }

    public final SharedPreferences getOperationPrefs ()
    {
    	prefs = context.getSharedPreferences("air_advanceset_isoperation", Context.MODE_PRIVATE);
    	return prefs;
    }

    public final SharedPreferences getSendsStatePrefs ()
    {
    	prefs = context.getSharedPreferences("air_advanceset_sends_state_list", Context.MODE_PRIVATE);
    	return prefs;
    }

}
