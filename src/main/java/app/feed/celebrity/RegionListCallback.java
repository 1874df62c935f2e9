/*
 * A BaseDialogFragment.Callback bound to one region name. Success posts the PageData to the view
 * model's regionPage, and failure posts the region name, not the message, to regionError. This
 * matches the inline callback in loadRegionPage.
 */
package app.feed.celebrity;

import app.allfuture.common.paging.PageData;
import app.net.request.BaseDialogFragment;

public final class RegionListCallback implements BaseDialogFragment.Callback {

  public final CelebrityViewModel viewModel;

  public final String regionName;

  public RegionListCallback(CelebrityViewModel viewModel, String regionName) {
    this.viewModel = viewModel;
    this.regionName = regionName;
  }

  @Override
  public void onSuccess(Object data) {
    PageData page = (PageData) data;
    viewModel.regionPage.setValue(page);
  }

  @Override
  public void onError(String errorMessage) {
    viewModel.regionError.setValue(this.regionName);
  }
}
