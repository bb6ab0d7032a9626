// Part of the cloud stand-in: the key and certificate of its https side (CloudStandIn.startTls). They
// are made at run time by the JDK's keytool for the *.example names of stubs/host/hosts (no key is
// shipped), and this JVM's HTTPS (HttpsURLConnection, which the app's sign-in uses) is made to trust
// that certificate, as a phone would trust the real services' ones.
package cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ServerSocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Tls {
    private Tls() {
    }

    /** Makes the key and certificate, trusts the certificate and gives the server sockets that use them. */
    static ServerSocketFactory serverSockets() {
        try {
            char[] pass = "cloud-stand-in".toCharArray();
            File dir = Files.createTempDirectory("cloud-tls").toFile();
            File store = new File(dir, "cloud.p12");
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            String hostsFile = System.getProperty("jdk.net.hosts.file");
            if (hostsFile != null) {
                for (String line : Files.readAllLines(new File(hostsFile).toPath(), StandardCharsets.UTF_8)) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length == 2 && f[1].endsWith(".example")) san.append(",dns:").append(f[1]);
                }
            }
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "cloud", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                    "-dname", "CN=cloud stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", new String(pass), "-keypass", new String(pass))
                    .redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool: " + out);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, pass);
            }
            store.delete();
            dir.delete();

            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, pass);
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(km.getKeyManagers(), null, null);

            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("cloud", keys.getCertificate("cloud"));
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(trusted);
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, tm.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
            return server.getServerSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("cloud TLS", e);
        }
    }
}
