package app.network;

import g1.b0;
import g1.d0;
import g1.e0;
import g1.f;
import g1.g0;
import g1.h0;
import g1.z;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedHttp {

    public static final z mediaType = z.c("application/json;charset=utf-8");

    public static void postEncrypted(final String url,final String appId,final String key,final byte[] body, final app.network.ResponseCallback callback){

        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] resultbuf = null;
                f call = null;
                try {
                    g0 requestBody = g0.d(mediaType, body);
                    b0 okHttpClient = new b0();

                    e0.a builder = new e0.a();
                    builder.a("appId", appId);
                    builder.c.a("gzip", "on");
                    builder.i(url);
                    builder.f(requestBody);

                    call = okHttpClient.a(builder.b());
                    d0 response = (d0) call;

                    h0 body = response.V();
                    String result = body.b("result");
                    if (!body.g()){
                        callback.onFailure(""+body.e_3);
                        return;
                    }

                    if (!result.equals("SUCCESS")){
                        callback.onFailure(""+result);
                        return;
                    }
                    resultbuf= body.h.b();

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
                            SecretKeySpec secretKeySpec = new SecretKeySpec(keybuf, "AES");
                            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                            decrypttxt = cipher.doFinal(resultbuf);
                        }
                        catch(Exception e){
                            throw new IllegalArgumentException(e);
                        }
                    }

                    byte[] plaintxt = null;
                    if(decrypttxt != null && decrypttxt.length>0)
                    {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ByteArrayInputStream in = new ByteArrayInputStream(decrypttxt);
                        try {
                            GZIPInputStream ungzip = new GZIPInputStream(in);
                            byte[] buffer = new byte[256];
                            int n;
                            while ((n = ungzip.read(buffer)) >= 0) {
                                out.write(buffer, 0, n);
                            }
                        } catch (IOException e) {
                            System.out.println("gzip uncompress error.");
                        }
                        plaintxt = out.toByteArray();
                    }

                    String rspBody = new String(plaintxt,"UTF-8");
                    callback.onSuccess(rspBody);

                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
