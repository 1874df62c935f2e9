/*
 * Handles a tap on the splash ad. It reports an ad_LaunchScreen click event that carries the
 * splash id as mission_id, then opens the ad's action link through the activity.
 */
package app.permission.splash;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.other.splash.SplashActivity;


import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

public class AdClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public AdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonPair[] params = new JsonPair[1];
        // String concatenation turns the id into text for the pair's value.
        params[0] = new JsonPair("mission_id", "" + this.activity.splashInfo.getId());
        if ("ad_LaunchScreen".length() != 0) {
            Analysis analysis = Utils.createAnalysis("ad_LaunchScreen", "click");
            if (params.length != 0) {
                JSONObject paramMap = new JSONObject();
                // Each pair becomes one entry in the JSON map; if a key repeated, the last value
                // would win.
                for (JsonPair param : params) {
                    paramMap.put(param.key, param.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.INSTANCE.report(analysis);
        }
        // Reporting comes first, so the event is sent before openAdLink runs.
        SplashActivity activity = this.activity;
        activity.openAdLink(activity.splashInfo.getAction());
    }

}
