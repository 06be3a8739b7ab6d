/*
 * Defines turning a certificate chain into a cleaned chain for a hostname; get() has the current
 * Platform build the cleaner for a trust manager.
 */
package android.temp.tls

import android.temp.platform.Platform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
    /**
     * Returns a cleaned chain for `chain`.
     */
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun get(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
