/*
 * Glide data fetcher that downloads a GlideUrl with OkHttp. loadData builds a request from the URL
 * and its headers, runs it synchronously on the calling thread, and hands the body stream, wrapped
 * with its declared length, to the callback. cancel can arrive from another thread and cancels the
 * call loadData stored last; cleanup closes the stream once Glide is done with it. Responses
 * outside 2xx and I/O errors are reported to the callback instead of thrown.
 */
package app.image.cache;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util6.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

	public final Call.Factory callFactory;
	public final GlideUrl glideUrl;
	public InputStream stream;
	/**
	 * volatile so a cancel from another thread sees the call made in loadData.
	 */
	public volatile Call call;

	public OkHttpStreamFetcher(Call.Factory callFactory,GlideUrl glideUrl) {
		this.callFactory = callFactory;
		this.glideUrl = glideUrl;
	}

	@Override
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}

	@Override
	public DataSource getDataSource() {
		// REMOTE tells Glide the data came over the network, and Glide uses this when it decides
		// what to write to the disk cache.
		return DataSource.REMOTE;
	}

	@Override
	public void cleanup() {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {}
		
	}

	@Override
	public void cancel() {
		Call currentCall = call;
		if (currentCall != null) {
			currentCall.cancel();
		}
	}

	@Override
	public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
		Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
		for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
			String key = headerEntry.getKey();
			requestBuilder.addHeader(key, headerEntry.getValue());
		}
		Request request = requestBuilder.build();
		// Stored before execute so that a cancel arriving during the request can reach this call.
		call = callFactory.newCall(request);
			try {
				Response response = call.execute();
				// isSuccessful means a status code from 200 to 299.
				if (response.isSuccessful()) {
					ResponseBody body = response.body();
					CommonUtils.requireNonNull(body, "Argument must not be null");
					long contentLength = body.contentLength();
					InputStream inputStream = body.byteStream();
					// Wrapping makes a body that ends before contentLength bytes fail with an
					// IOException instead of passing as complete. When the length is unknown,
					// contentLength is -1 and no such check applies.
					stream = ContentLengthInputStream.obtain(inputStream, contentLength);
					callback.onDataReady(stream);
				} else {
					ResponseBody errorBody = response.body();
					if (errorBody != null) {
						errorBody.close();
					}
					// The error carries the response message and status code, for example 404.
					callback.onLoadFailed(new HttpException(response.message(), response.code()));
				}
			} catch (IOException e) {
				callback.onLoadFailed(e);
				e.printStackTrace();
			}
		
	}
	
}
