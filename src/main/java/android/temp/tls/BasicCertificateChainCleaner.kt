/*
 * Indexes CA certificates by subject name to find the CA whose subject equals a certificate's
 * issuer and whose public key verifies its signature. Equality and hashing use only that map.
 */
package android.temp.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class BasicCertificateChainCleaner(
        vararg caCerts: X509Certificate
) : TrustRootIndex {
    private val certificatesByIssuer = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (caCert in caCerts) {
            // CAs sharing a subject name share one set, so each is tried at lookup.
            certificatesByIssuer.getOrPut(caCert.subjectX500Principal, { mutableSetOf() })
                    .add(caCert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        return certificatesByIssuer[issuer]
                ?.find {
                    // Any exception from verify counts as no match; the first CA that verifies is
                    // returned, and null if none does or the issuer is unknown.
                    try {
                        cert.verify(it.publicKey)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
    }

    override fun equals(other: Any?): Boolean {
        return other === this ||
                other is BasicCertificateChainCleaner &&
                other.certificatesByIssuer == certificatesByIssuer
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }
}
