package lib.http.client.form;

import org.apache.http.message.BasicNameValuePair;

/** Stand-in for the obfuscated form parameter, handing on to httpclient's BasicNameValuePair. */
public class FormParam extends BasicNameValuePair {
    public FormParam(String name, String value) {
        super(name, value);
    }
}
