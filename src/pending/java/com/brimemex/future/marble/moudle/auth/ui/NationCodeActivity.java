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

import d1.a.d_2;
import d1.a.s.e.b.j;
import d1.a.s.e.b.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Country picker screen that lists countries in groups, each group led by a header row.
 */
public class NationCodeActivity extends BaseActivity {

    @BindView
    public RecyclerView rv_nationCode=null;

    @BindView
    public LinearLayout ll_nationCode_topgroup = null;

    @BindView
    public TextView txt_nationCode_toptitle = null;

    @BindView
    public TextView txt_nationCode_bottomtitle = null;

    @BindView
    public IndexBar indexbar_nationCode = null;

    @BindView
    public TextView txt_nationCode_index = null;

    public NationCodeAdapter adapter = null;
    public RecyclerView.n itemDecoration = null;

    public List<NationCode> nationCodes;
    public List<String> groupTypes = new ArrayList<String>();
    public List<NationCodeGroup> groups;
    /**
     * Maps a header's adapter position to its group index; the TreeMap keeps those positions in
     * ascending order.
     */
    public TreeMap<Integer, Integer> headerIndexByPosition = new TreeMap<>();
    /**
     * The reverse of headerIndexByPosition. Both maps are rebuilt together in buildItems and must
     * stay in step.
     */
    public HashMap<Integer, Integer> positionByHeaderIndex = new HashMap<>();
    /**
     * The largest upward shift of the top group. A fraction of 1 moves it up by the full 16dp.
     */
    public float topOffset = DensityUtils.dpToPx(16f);

    public static void sortNationCodes(NationCodeActivity activity, List list) {
        Collections.sort(list, new NationCodeComparator(activity));
    }

    // Flattens the groups into header and country rows and records where each header sits.
    public static List<NationCodeItem> buildItems(NationCodeActivity activity, List<NationCodeGroup> groups) {
        // Returns null, not an empty list, when groups is null; in that case the shared lists and
        // maps keep their old contents.
        ArrayList<NationCodeItem> items = null;
        if (groups != null) {
            items = new ArrayList<>();
            // Cleared before rebuilding so that indices from an earlier build never mix with the
            // new ones.
            activity.groupTypes.clear();
            activity.headerIndexByPosition.clear();
            activity.positionByHeaderIndex.clear();
            for (NationCodeGroup group : groups) {
                activity.groupTypes.add(group.getType());
                // header row
                NationCodeItem header = new NationCodeItem();
                // Header rows and country rows must keep different type values so the two row
                // kinds stay apart.
                header.type = -1412628480;
                header.title = group.getType();
                items.add(header);
                // Example: group A with 2 countries, then group B with 1. Header A is at position
                // 0 for group 0, and header B is at position 3 for group 1.
                activity.headerIndexByPosition.put(items.size() - 1, activity.groupTypes.size() - 1);
                activity.positionByHeaderIndex.put(activity.groupTypes.size() - 1, items.size() - 1);
                for (NationCode code : group.getValue()) {
                    // country row
                    NationCodeItem item = new NationCodeItem();
                    item.type = -1412628479;
                    item.title = code.getCountryName();
                    item.subtitle = "+" + code.getPhoneCode();
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static void updateTopGroup(NationCodeActivity activity, float fraction, String topTitle, String bottomTitle) {
        activity.txt_nationCode_toptitle.setText(topTitle);
        activity.txt_nationCode_bottomtitle.setText(bottomTitle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.ll_nationCode_topgroup.getLayoutParams();
        // A fraction of 0.5 gives a top margin of -8dp. The right and bottom margins are reset to
        // 0.
        layoutParams.setMargins(layoutParams.leftMargin, (int) (-activity.topOffset * fraction), 0, 0);
        activity.ll_nationCode_topgroup.setLayoutParams(layoutParams);
    }

    public static void actionStart(Fragment fg, int requestCode){
        Intent intent = new Intent(fg.getContext(),NationCodeActivity.class);
        fg.startActivityForResult(intent,requestCode);
    }

    /**
     * Starts nothing unless the context is an Activity. The slide transition is set right after
     * the start.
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

        // If reading or parsing fails, nationCodes is not assigned and the error is only printed.
        try {
            String nationCodeStr = ResourceUtils.readAssetText("nation_code.json");
            nationCodes = d.d.a.a.n(nationCodeStr, NationCode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // orientation 1 = vertical
        rv_nationCode.setLayoutManager(new LinearLayoutManager(1, false));
        // The large index letter stays hidden until something shows it.
        txt_nationCode_index.setVisibility(View.GONE);

        NationCodeLetterSource source = new NationCodeLetterSource(this);
        d1.a.s.b.b.a(source, "source is null");
        d_2 observable = new d1.a.s.e.b.d_2<>(source).p(d1.a.v.a.a_4).m(d1.a.v.a.a_4);
        NationCodeSourceMapper mapper = new NationCodeSourceMapper(this);
        int bufferSize = d1.a.b.a;
        d1.a.s.b.b.a(mapper, "mapper is null");
        d1.a.s.b.b.b(Integer.MAX_VALUE, "maxConcurrency");
        d1.a.s.b.b.b(bufferSize, "bufferSize");
        // A scalar source is mapped directly, anything else goes through the flat-map operator.
        d_2 flatMapped;
        if (observable instanceof d1.a.s.c.b) {
            Object value = ((d1.a.s.c.b) observable).call();
            // A scalar whose value is null takes the d_2.i() branch and never reaches the mapper.
            flatMapped = value == null ? d_2.i() : new y<>(value, mapper);
        } else {
            flatMapped = new j<>(observable, mapper, false, Integer.MAX_VALUE, bufferSize);
        }
        flatMapped.l(new NationCodeFilter(this)).a(new NationCodeLoader(this));

    }


}
