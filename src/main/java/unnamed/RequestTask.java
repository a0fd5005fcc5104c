/*
 * Runs an ApiRequest as a form-encoded HTTP POST on an AsyncTask background thread and hands the
 * outcome to the request's listener on the UI thread. doRequest adds standard fields, device
 * fields and pending timing events to the request's parameters, then posts with gzip accepted. It
 * parses the line-based reply: a first line of ok means success, lines starting with assets
 * configure the shared helper, and the remaining lines become the result text. Any other outcome
 * returns null with errorMessage set, which onPostExecute turns into onFailure.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class RequestTask extends AsyncTask {

    private String errorMessage;
    private ApiRequest request;
    private Map timings;

    /**
     * Default failure text, kept when the request or the status fails without a server-supplied
     * reason.
     */
    public RequestTask() {
        this.errorMessage = "network error";
    }

    /** Builds and runs a request. 
     * @param params Accepts a url to hit, a list of id/value parameters, and a response listener to register for the request's return calls
     */
    private String doRequest(ApiRequest... params) {
        String result = null;
        // Without an activity or an initialized helper, the whole request is skipped and the code
        // after this block reports a not-initialized failure.
        TapForTapHelper init = TapForTapHelper.getInstance();

        /** bail immediately if activity isn't around */
        if(SdkHelper.getActivity() != null && init != null) {
            this.timings = new HashMap();
            this.timings.put("request_start", "" + System.currentTimeMillis());

            // Only the first argument is used, and its own parameter list is modified in place.
            this.request = params[0];

            /** put test flag in request */
            if(SdkHelper.testMode) {
                this.request.params.add(new BasicNameValuePair("test", "true"));
            }

            /** put api key in requests */
            String apiKey = SdkHelper.getApiKey();
            this.request.params.add(new BasicNameValuePair("platform_id", "android"));
            this.request.params.add(new BasicNameValuePair("api_key", apiKey));
            String bundleId = SdkHelper.getBundleId();
            this.request.params.add(new BasicNameValuePair("bundle_id", bundleId));
            this.request.params.add(new BasicNameValuePair("sdk_version", "2.1.0"));
            this.request.params.add(new BasicNameValuePair("asset_version", "" + init.version));
            this.request.params.addAll(SdkHelper.buildDeviceParams());

            /** include timing info */
            List events = AppUtils.getPendingEvents();
            // The snapshot fixes which events are sent, and its size is the number discarded once
            // a reply body is read.
            List listCopy = new ArrayList(events);
            int index = 0;
            for(Iterator iter = listCopy.iterator(); iter.hasNext();) {
                Map event = (Map)iter.next();
                // Null events are skipped without advancing index, so for events A, null, B the
                // sent indices are 0 and 1, each with a platform field and one field per map key.
                if(event != null) {
                    this.request.params.add(new BasicNameValuePair("request_times[" + index + "][platform]", "android"));
                    Set keys = event.keySet();
                    for(Iterator keyIter = keys.iterator(); keyIter.hasNext();) {
                        String key = (String)keyIter.next();
                        String value = (String)event.get(key);
                        this.request.params.add(new BasicNameValuePair("request_times[" + index + "][" + key + "]", value));
                    }
                    index++;
                }
            }

            /** Build the http client. */
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(SdkHelper.buildUrl(this.request.url));
            HttpResponse hr = null;

            try {
                post.setEntity(new UrlEncodedFormEntity(this.request.params, "UTF-8"));
                // The post is newly built, so this header is always added; the reply is
                // decompressed below when the server marks it gzip.
                if(!post.containsHeader("Accept-Encoding")) {
                    post.addHeader("Accept-Encoding", "gzip");
                }
                hr = client.execute(post);
            }
            catch (ClientProtocolException e) {
                // Protocol and I/O failures leave hr null, which falls through to the failure
                // branch with the default message.
                Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e);
            }
            catch (IOException e) {
                Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e);
            }

            /** Process the response. */
            if(hr != null && hr.getStatusLine().toString().contains("200")) {
                this.timings.put("request_finish", "" + System.currentTimeMillis());

                InputStream is = null;
                InputStream gz = null;
                InputStreamReader isr = null;
                BufferedReader br = null;
                try {
                    is = hr.getEntity().getContent();

                    /** Use a gzip stream if this is a compressed response. */
                    Header contentEncoding = hr.getFirstHeader("Content-Encoding");
                    if(contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        gz = new GZIPInputStream(is);
                    }
                    isr = new InputStreamReader((InputStream)(gz != null ? gz : is), "UTF-8");
                    br = new BufferedReader(isr, 8192);

                    /** Read the response. */
                    List response = new ArrayList();
                    String line;
                    while((line = br.readLine()) != null) {
                        response.add(line);
                    }
                    if(true) {
                        // Pending events are discarded once the body has been read, whether or not
                        // it says ok; an empty body then counts as failure.
                        AppUtils.discardOldest(listCopy.size());
                    }
                    String status = response.size() > 0 ? (String)response.get(0) : "fail";
                    if(status.equals("ok")) {
                        List values = new ArrayList();
                        for(Iterator i=response.iterator();i.hasNext();) {
                            line = (String)i.next();
                            // Blank lines and every line equal to ok are skipped, not only the
                            // first.
                            if(line != null && !line.trim().equals("") && !line.equals("ok")) {
                                if(line.startsWith("assets")) {
                                    // The id starts after the seven characters of assets and a
                                    // space; for assets 3 a=1&b=2 the id is 3, and a=1&b=2 is
                                    // parsed into the map passed to init.
                                    int endIndex = line.indexOf(" ", 7);
                                    int id = Integer.parseInt(line.substring(7, endIndex));
                                    Map headers = AppUtils.parseQuery(line.substring(endIndex + 1));
                                    TapForTapHelper.getInstance().init(id, headers);
                                }
                                else {
                                    values.add(line);
                                }
                            }
                        }
                        // Remaining lines are rejoined with newlines, so an ok reply with no other
                        // lines yields an empty string, which still counts as success.
                        result = android.text.TextUtils.join("\n", values);
                    }
                    else {
                        if(response.size() > 1) {
                            // The second line carries the reason; reason=bad+key becomes bad key
                            // after the prefix is stripped and the text URL-decoded.
                            this.errorMessage = URLDecoder.decode(((String)response.get(1)).replace("reason=", ""), "UTF-8");
                        }
                        Log.d("com.tapfortap.RequestTask", "failed to request " + this.request.url + ": " + this.errorMessage);
                    }
                }
                catch(UnsupportedEncodingException e) {
                    Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e);
                    // Only charset failures replace the message; other read errors keep the
                    // current one.
                    this.errorMessage = "encoding error";
                }
                catch(IOException e) {
                    Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url, e);
                }
                finally {
                	
                    /** Close readers and streams. */
                	
                    try {
                        // Each stream is null-checked because an exception may occur before it is
                        // created; one failing close skips the closes after it.
                        if(is != null){
                        	is.close();
                        } 
                        if(gz != null){
                        	gz.close();
                        }
                        if(isr != null) {
                        	isr.close();
                        }
                        if(br != null){
                        	br.close();
                        }
                    } catch (IOException e) { /** ignore */ }
                }
                
            }
            else {
                Log.d("com.tapfortap.RequestTask", "Failed to request " + this.request.url);
                result = null;
            }
            client.getConnectionManager().shutdown();
            return result;
        }
        // The request is still stored so onPostExecute can reach its listener; timings stays unset
        // on this path.
        this.request = params[0];
        this.errorMessage = "Tap for Tap is not initialized";
        return null;
    }

    /** AsyncTask implementation. */
    @Override
    protected final Object doInBackground(Object[] params) {
        // Passes the execute arguments on to doRequest, whose string result becomes
        // onPostExecute's argument.
        return this.doRequest((ApiRequest[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
    	
        // Runs on the UI thread: a non-null result, even an empty string, goes to onSuccess with
        // the timings, and null goes to onFailure with errorMessage.
        String content = (String)result;
        if(content != null) {
            this.request.listener.onSuccess(content, this.timings);
        }
        else {
            this.request.listener.onFailure(this.errorMessage);
        }
        return;
    }
}
