package Y2;

import api.ApiClient;

/**
 * The name under which CallbackAdapter's Retrofit callbacks hide the loading dialog: hands on to
 * ApiClient.hideLoading().
 */
public final class f_2 {
    private f_2() {
    }

    public static void o() {
        ApiClient.hideLoading();
    }
}
