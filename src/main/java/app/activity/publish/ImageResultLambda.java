/*
 * Takes the image picked in CoverSelectFragment, returns it as the fragment result under
 * "result_img" with request code 1, and then pops the fragment.
 */
package app.activity.publish;

import android.os.Bundle;

import app.allfuture.common.paging.ImageInfo;
import app.fragment.FragmentHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageResultLambda extends Lambda<Unit> implements Function1<ImageInfo, Unit> {
	
	public final CoverSelectFragment fragment;
	
	@Override
	public Unit invoke(ImageInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		var host = (FragmentHost) this.fragment;
		
		int requestCode = 1;
		Bundle result = new Bundle();
		result.putSerializable("result_img", it);
		// LocalChooseClickListener uses the same request code 1, so the receiver tells the two
		// outcomes apart by bundle key.
		host.setFragmentResult(requestCode, result);
		this.fragment.pop();
		return Unit.INSTANCE;
	}
	
	public ImageResultLambda(CoverSelectFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
