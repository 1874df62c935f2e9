/*
 * Back-button listener for PhoneInputFragment that reports a returnclick analytics event under the
 * host's page name and then pops the fragment.
 */
package app.auth.bind;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.param.ParamMap;
import app.util3.Utils;

public final class ReturnClick implements View.OnClickListener {
    public final PhoneInputFragment host;

    public ReturnClick(PhoneInputFragment phoneInputFragment) {
        this.host = phoneInputFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean noParams;
        final String pageNameOf = this.host.getPageName();
        // params is always empty here, so noParams ends up true and no ParamMap is ever attached
        // to the event.
        JsonPair[] params = new JsonPair[0];
        // An empty page name skips reporting entirely, but the pop below still runs.
        if (!(pageNameOf.length() == 0)) {
            Analysis createAnalysis = Utils.createAnalysis(pageNameOf, "returnclick");
            if (params.length == 0) {
                noParams = true;
            } else {
                noParams = false;
            }
            if (!noParams) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair jsonPair : params) {
                    paramMap.put(jsonPair.key, jsonPair.value);
                }
                createAnalysis.setParam(paramMap);
            }
            AnalysisReporter.report(createAnalysis);
        }
        // Pop happens on every click, whether or not an event was reported.
        this.host.pop();
    }
}
