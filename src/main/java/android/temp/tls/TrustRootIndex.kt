package android.temp.tls

import java.security.cert.X509Certificate

/** Finds the trusted CA certificate that issued and signed a given certificate. */
fun interface TrustRootIndex {
    fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
