package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;
import org.bouncycastle.crypto.tls.TlsFatalAlert;
import org.bouncycastle.crypto.tls.AlertDescription;

/**
 * Checks the server's certificate chain for an SniTlsClient against the platform's trusted
 * certificates, and keeps it on the client's socket. The client sends no certificate of its own.
 */
public class ServerTlsAuthentication implements TlsAuthentication {

	final SniTlsClient client;

	ServerTlsAuthentication(SniTlsClient client) {
		this.client = client;
	}

	@Override
	public void notifyServerCertificate(Certificate serverCertificate) throws IOException {
		org.bouncycastle.asn1.x509.Certificate[] list = serverCertificate.getCertificateList();
		if (list.length == 0) {
			throw new TlsFatalAlert(AlertDescription.bad_certificate);
		}
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			X509Certificate[] chain = new X509Certificate[list.length];
			for (int i = 0; i < list.length; i++) {
				chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[i].getEncoded()));
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init((KeyStore) null);
			String algorithm = chain[0].getPublicKey().getAlgorithm();
			String authType = "EC".equals(algorithm) ? "ECDHE_ECDSA" : "DSA".equals(algorithm) ? "DHE_DSS" : algorithm;
			for (TrustManager manager : trust.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					((X509TrustManager) manager).checkServerTrusted(chain, authType);
				}
			}
			client.connection.peerCertificates = chain;
		} catch (GeneralSecurityException e) {
			throw new TlsFatalAlert(AlertDescription.certificate_unknown, e);
		}
	}

	@Override
	public TlsCredentials getClientCredentials(CertificateRequest certificateRequest) {
		return null;
	}
}
