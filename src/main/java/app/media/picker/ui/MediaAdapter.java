/*
 * RecyclerView adapter for a grid of media items. Each bind loads the cover from the bean's local
 * path, shows the duration as mm:ss, and attaches an ItemClickListener carrying the row position.
 * onItemClick is consulted only when a row is clicked.
 */
package app.media.picker.ui;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.media.picker.model.MediaBean;
import app.adapter.diff.BaseItemAdapter;
import app.util.ResourceUtils;
import app.util6.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaAdapter extends BaseItemAdapter {

  /**
   * Backs getItemCount and binding, and ItemClickListener hands this whole list to onItemClick.
   */
  public List<MediaBean> items = new ArrayList<>();

  /**
   * Optional; while it is null, clicks do nothing.
   */
  public Function2<? super List<MediaBean>,? super Integer, Unit> onItemClick;

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MediaViewHolder mediaViewHolder = (MediaViewHolder)holder;
    MediaBean bean = items.get(position);
    // A null entry skips the cover and duration but still gets a click listener.
    if (bean != null) {
      View itemView = mediaViewHolder.itemView;
      CommonUtils.getRequestManager(itemView.getContext())
          .load(bean.getPath())
          .into((ImageView)mediaViewHolder.getChildView(R.id.im_cover));
      TextView tv_duration = (TextView) mediaViewHolder
          .getChildView(R.id.tv_video_duration);
      long duration = bean.getDuration();
      String dateFormat;
      // Anything under one second shows 00:01, so a clip never reads 00:00.
      if (duration < 1000L) {
        dateFormat = "00:01";
      } else {
        Date date = new Date(duration);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the local offset out of the elapsed time: 75,000 ms shows 01:15, and because
        // mm wraps each hour, 3,661,000 ms also shows 01:01.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat = simpleDateFormat.format(date);
      }
      tv_duration.setText(dateFormat);
    }
    // A new listener on each bind, so the click reports the position this holder now shows.
    mediaViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.pick_media_item_layout, parent,false);
    return new MediaViewHolder(view);
  }
  //===========================内部类======================
  public static final class MediaViewHolder extends RecyclerView.ViewHolder {

    public SparseArray viewCache;
    public final View containerView;


    /**
     * Caches views by id on first lookup; a lookup that finds nothing stores null and is repeated
     * on the next call.
     */
    public View getChildView(int viewId) {
      if (this.viewCache == null) {
        this.viewCache = new SparseArray();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
        View container = this.containerView;
        if (container == null) {
          return null;
        }

        view = container.findViewById(viewId);
        this.viewCache.put(viewId, view);
      }

      return view;
    }

    public MediaViewHolder(View containerView) {
      super(containerView);
      this.containerView = containerView;
      // four square covers per row
      int parentWidth = (int)((CommonUtils.getScreenWidth() - ResourceUtils.dpToPxFloat(6.0F)) / 4);
      ((ImageView)getChildView(R.id.im_cover)).getLayoutParams().width = parentWidth;
      ((ImageView)getChildView(R.id.im_cover)).getLayoutParams().height = parentWidth;

    }
  }
}
