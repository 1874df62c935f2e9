/*
 * Shows a country dialing-code picker. initData parses country entries from a JSON asset, and
 * initView then starts an RxJava chain of helper objects, each handed this activity. The helpers
 * work through the public fields here, which act as shared state: the parsed list, the group
 * titles, and two maps linking adapter positions to group header indexes, which buildItems
 * rebuilds together. updateTopGroup sets the two titles of the pinned group header and shifts it
 * up by a fraction of topOffset. The two actionStart methods launch the screen for a result.
 */
package com.brimemex.future.marble.moudle.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.IndexBar;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.auth.model.bean.NationCode;

import app.auth.nationcode.item.NationCodeItem;
import app.auth.nationcode.model.NationCodeGroup;
import app.auth.nationcode.ui.NationCodeAdapter;
import app.auth.nationcode.ui.NationCodeComparator;
import app.auth.nationcode.ui.NationCodeFilter;
import app.auth.nationcode.ui.NationCodeLetterSource;
import app.auth.nationcode.ui.NationCodeLoader;
import app.auth.nationcode.ui.NationCodeSourceMapper;
import app.util.DensityUtils;
import app.util.ResourceUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class NationCodeActivity extends BaseActivity {

    @BindView(R.id.rv_nationCode)
    public RecyclerView rv_nationCode=null;

    @BindView(R.id.ll_nationCode_topgroup)
    public LinearLayout ll_nationCode_topgroup = null;

    @BindView(R.id.txt_nationCode_toptitle)
    public TextView txt_nationCode_toptitle = null;

    @BindView(R.id.txt_nationCode_bottomtitle)
    public TextView txt_nationCode_bottomtitle = null;

    @BindView(R.id.indexbar_nationCode)
    public IndexBar indexbar_nationCode = null;

    @BindView(R.id.txt_nationCode_index)
    public TextView txt_nationCode_index = null;

    public NationCodeAdapter adapter = null;
    public RecyclerView.ItemDecoration itemDecoration = null;

    /**
     * Filled by initData from the asset; if reading or parsing fails it is not assigned there and
     * keeps its previous value, null at first.
     */
    public List<NationCode> nationCodes;
    /**
     * One title per group, in group order; a title's index here is the header index stored in the
     * two maps below.
     */
    public List<String> groupTypes = new ArrayList<String>();
    public List<NationCodeGroup> groups;
    /**
     * Maps each header row's adapter position to its group index; because a TreeMap keeps keys
     * sorted, floorEntry on any row position returns the header above that row.
     */
    public TreeMap<Integer, Integer> headerIndexByPosition = new TreeMap<>();
    /**
     * Inverse of headerIndexByPosition: group index to the adapter position of that group's header
     * row.
     */
    public HashMap<Integer, Integer> positionByHeaderIndex = new HashMap<>();
    /**
     * 16dp converted to pixels once per activity instance; this is the furthest updateTopGroup
     * pushes the pinned header up.
     */
    public float topOffset = DensityUtils.dpToPx(16f);

    /**
     * Sorts in place with a comparator built from this activity, so callers see the new order in
     * the same list object.
     */
    public static void sortNationCodes(NationCodeActivity activity, List list) {
        Collections.sort(list, new NationCodeComparator(activity));
    }

    // Flattens the groups into header and country rows and records where each header sits.
    public static List<NationCodeItem> buildItems(NationCodeActivity activity, List<NationCodeGroup> groups) {
        // Stays null when groups is null, and the shared list and maps are then left as they were.
        ArrayList<NationCodeItem> items = null;
        if (groups != null) {
            items = new ArrayList<>();
            // The three collections are cleared together so positions and group indexes from an
            // earlier build never mix with this one.
            activity.groupTypes.clear();
            activity.headerIndexByPosition.clear();
            activity.positionByHeaderIndex.clear();
            for (NationCodeGroup group : groups) {
                activity.groupTypes.add(group.getType());
                // header row
                NationCodeItem header = new NationCodeItem();
                header.viewType = -1412628480;
                header.title = group.getType();
                items.add(header);
                // Worked example: group A with two countries and group B with one give A-header at
                // 0, countries at 1 and 2, B-header at 3, country at 4; so headerIndexByPosition
                // is {0:0, 3:1} and positionByHeaderIndex is {0:0, 1:3}.
                activity.headerIndexByPosition.put(items.size() - 1, activity.groupTypes.size() - 1);
                activity.positionByHeaderIndex.put(activity.groupTypes.size() - 1, items.size() - 1);
                for (NationCode code : group.getValue()) {
                    // country row
                    NationCodeItem item = new NationCodeItem();
                    item.viewType = -1412628479;
                    item.title = code.getCountryName();
                    // String concatenation turns a null phoneCode into the text +null.
                    item.content = "+" + code.getPhoneCode();
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static void updateTopGroup(NationCodeActivity activity, float fraction, String topTitle, String bottomTitle) {
        activity.txt_nationCode_toptitle.setText(topTitle);
        activity.txt_nationCode_bottomtitle.setText(bottomTitle);
        // The cast requires ll_nationCode_topgroup to sit directly in a FrameLayout; any other
        // parent's layout params throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.ll_nationCode_topgroup.getLayoutParams();
        // Top margin is -(topOffset * fraction) cut to an int: with topOffset 48px, fraction 0
        // gives 0, 0.5 gives -24 and 1 gives -48. The left margin is kept while right and bottom
        // are reset to 0.
        layoutParams.setMargins(layoutParams.leftMargin, (int) (-activity.topOffset * fraction), 0, 0);
        activity.ll_nationCode_topgroup.setLayoutParams(layoutParams);
    }

    /**
     * Started from the fragment so the result returns to that fragment's onActivityResult with
     * requestCode; no current phone code is passed.
     */
    public static void actionStart(Fragment fg, int requestCode){
        Intent intent = new Intent(fg.getContext(),NationCodeActivity.class);
        fg.startActivityForResult(intent,requestCode);
    }

    /**
     * Puts phoneCode under currentPhoneCode and starts with a slide transition, but only when
     * context is an Activity; any other context starts nothing.
     */
    public static void actionStart(Context context, int requestCode, String phoneCode){
        Intent intent = new Intent(context,NationCodeActivity.class);
        intent.putExtra("currentPhoneCode",phoneCode);
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent,requestCode);
            ((Activity)context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
    @Override
    public int getContentViewID() {
        return R.layout.activity_nationcode;
    }

    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().getStringExtra("currentPhoneCode");

        // A read or parse failure is printed and swallowed rather than crashing the screen.
        try {
            String nationCodeStr = ResourceUtils.readAssetText("nation_code.json");
            nationCodes = JSON.parseArray(nationCodeStr, NationCode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // orientation 1 = vertical
        rv_nationCode.setLayoutManager(new LinearLayoutManager(this, 1, false));
        txt_nationCode_index.setVisibility(View.GONE);

        NationCodeLetterSource source = new NationCodeLetterSource(this);
        // subscribeOn runs the source on the io scheduler and observeOn delivers to the later
        // steps on io threads as well, so none of this chain runs on the main thread by default.
        Observable<Object> observable = Observable.create(source).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        NationCodeSourceMapper mapper = new NationCodeSourceMapper(this);
        Observable<Object> flatMapped = observable.flatMap(mapper);
        // Chain order: the letter source emits, the mapper turns each emission into an Observable
        // that flatMap merges, the filter maps each result, and the loader consumes it.
        flatMapped.map(new NationCodeFilter(this)).subscribe(new NationCodeLoader(this));

    }


}
