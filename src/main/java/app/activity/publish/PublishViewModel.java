/*
 * Holds the publish screen's observable state: a result code, the current ChannelActivity,
 * cover-set lists and error messages. showError turns an error into a toast, and the exception
 * handlers post exception text to messageLiveData.
 */
package app.activity.publish;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.allfuture.comment.model.ChannelActivity;
import app.allfuture.common.paging.CoverSet;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

public final class PublishViewModel extends ViewModel {
	
	public final PublishSupportBase repo;
	@NotNull
	public final MutableLiveData<Integer> resultCode;
	@NotNull
	public final MutableLiveData<ChannelActivity> stateLiveData;
	@NotNull
	public final MutableLiveData<List<CoverSet>> listLiveData;
	@NotNull
	public final MutableLiveData<String> messageLiveData;
	
	public PublishViewModel() {
		this.repo = new PublishSupportBase();
		this.resultCode = new MutableLiveData<>();
		this.stateLiveData = new MutableLiveData<>();
		this.listLiveData = new MutableLiveData<>();
		this.messageLiveData = new MutableLiveData<>();
	}
	
	/**
	 * If message equals the content_illegal string, the formatted content_illegal toast is shown.
	 * Otherwise detail is shown, or message when detail is null. For example, ("X", null) shows
	 * "X", and ("X", "Y") shows "Y".
	 */
	public final void showError(String message, String detail) {
		if (Intrinsics.areEqual(message, ResourceUtils.getString(com.gartanex.future.marble.R.string.content_illegal))) {
			AppUtils2.showFormattedToast(com.gartanex.future.marble.R.string.content_illegal);
		} else {
			AppUtils2.showToast(detail != null ? detail : message);
		}
		
	}
	
}
