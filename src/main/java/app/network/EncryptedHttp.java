/*
 * Sends a byte body as a JSON POST from a new background thread and turns the reply into text for
 * a ResponseCallback. The request carries appId and a gzip flag as headers, and the reply counts
 * only with a 2xx status and a result header equal to SUCCESS. Its body is then AES-decrypted with
 * the UTF-8 bytes of key and gunzipped; the text goes to onSuccess, while status codes, other
 * result values and exception messages go to onFailure. Both callback methods run on that worker
 * thread, and a new OkHttpClient is built for every call.
 */
package app.network;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedHttp {

    /**
     * Sent as the content type of every request; the body bytes go out as given and are not
     * re-encoded.
     */
    public static final MediaType mediaType = MediaType.get("application/json;charset=utf-8");

    public static void postEncrypted(final String url,final String appId,final String key,final byte[] body, final app.network.ResponseCallback callback){

        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] resultbuf = null;
                Call call = null;
                try {
                    RequestBody requestBody = RequestBody.create(mediaType, body);
                    OkHttpClient okHttpClient = new OkHttpClient();

                    Request.Builder builder = new Request.Builder();
                    builder.addHeader("appId", appId);
                    builder.addHeader("gzip", "on");
                    builder.url(url);
                    builder.post(requestBody);

                    call = okHttpClient.newCall(builder.build());

                    // From here body names the Response, shadowing the byte array sent above;
                    // execute() blocks this worker thread until the reply arrives.
                    Response body = call.execute();
                    String result = body.header("result");
                    // A non-2xx reply fails with its status as text, e.g. a 404 gives
                    // onFailure("404"), before the result header is looked at.
                    if (!body.isSuccessful()){
                        body.close();
                        callback.onFailure(""+body.code());
                        return;
                    }

                    // A missing result header gives onFailure("null"), since concatenating null
                    // yields that text.
                    if (!"SUCCESS".equals(result)){
                        body.close();
                        callback.onFailure(""+result);
                        return;
                    }
                    resultbuf= body.body().bytes();

                    byte[] decrypttxt = null;
                    byte[] keybuf;
                    try {
                        keybuf = key.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalArgumentException(e);
                    }
                    if (keybuf !=null)
                    {
                        Cipher cipher;
                        try{
                            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                            // AES takes only 16, 24 or 32 key bytes, so a key with another UTF-8
                            // length makes init throw, and the wrapped error reaches the outer
                            // catch.
                            SecretKeySpec secretKeySpec = new SecretKeySpec(keybuf, "AES");
                            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                            decrypttxt = cipher.doFinal(resultbuf);
                        }
                        catch(Exception e){
                            throw new IllegalArgumentException(e);
                        }
                    }

                    byte[] plaintxt = null;
                    // Gunzip runs on the decrypted bytes, so the reply must be gzip data that was
                    // then encrypted.
                    if(decrypttxt != null && decrypttxt.length>0)
                    {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ByteArrayInputStream in = new ByteArrayInputStream(decrypttxt);
                        try {
                            GZIPInputStream ungzip = new GZIPInputStream(in);
                            byte[] buffer = new byte[256];
                            int n;
                            // read returns -1 at end of stream, which ends the loop; each pass
                            // appends up to 256 bytes.
                            while ((n = ungzip.read(buffer)) >= 0) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            System.out.println("gzip uncompress error.");
                            throw e;
                        }
                        plaintxt = out.toByteArray();
                    }

                    String rspBody = new String(plaintxt,"UTF-8");
                    callback.onSuccess(rspBody);

                } catch (Exception e) {
                    // Also reached by the wrapped key, cipher and gzip errors; getMessage() may be
                    // null.
                    callback.onFailure(e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
