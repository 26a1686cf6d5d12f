/*
 * Checks server certificate chains against the platform's default trust anchors.
 * checkServerTrusted builds a default X509 factory, passes the chain to each manager it returns,
 * and reports every failure as a NullPointerException. Client checks accept any input, and the
 * list of accepted issuers is empty.
 */
package app.util;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DelegatingTrustManager implements X509TrustManager {
    @Override public void checkClientTrusted( X509Certificate[] chain,  String authType) {
    }

    @Override public void checkServerTrusted( X509Certificate[] chain,  String authType)
            throws CertificateException{
        // A null or empty chain is rejected before the factory is built.
        if (chain == null)
            throw new NullPointerException();

        if (chain.length <= 0)
            throw new NullPointerException();

        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance("X509");
            // A null KeyStore loads the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManager =  trustManagerFactory.getTrustManagers();

            // Every manager must accept the chain. The first CertificateException, or a
            // ClassCastException from a manager that is not X509, reaches the catch.
            for (TrustManager tm : trustManager) {
                ((X509TrustManager)tm).checkServerTrusted(chain, authType);
            }
        }
        catch (Exception e) {
            throw new NullPointerException();
        }
    }

    @Override public X509Certificate[] getAcceptedIssuers(){
        return new X509Certificate[0];
    }
}
