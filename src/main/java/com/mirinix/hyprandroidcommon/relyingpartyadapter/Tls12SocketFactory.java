/*
 * Wraps another SSLSocketFactory so that each SSLSocket it creates has only TLS 1.2 enabled. Each
 * createSocket overload forwards its arguments to the delegate and passes the result through
 * enableTls12. Cipher suite queries go to the delegate unchanged.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Enables TLS v1.2 when creating SSLSockets.
 * @see SSLSocketFactory
 */
public final class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * The only protocol left enabled. setEnabledProtocols replaces the whole set, so TLS 1.0, 1.1
     * and 1.3 are turned off as well.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    /**
     * The factory that actually creates sockets. It is not null-checked, so a null base fails only
     * at first use.
     */
    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        String[] cipherSuitesSupported = delegate.getDefaultCipherSuites();
        return cipherSuitesSupported;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        SSLSocketFactory sslSocketFactory = delegate;
        return sslSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already-connected socket. autoClose decides whether closing the SSL
        // socket also closes the underlying one.
        return enableTls12((this.delegate.createSocket(socket, host, port, autoClose)));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12((this.delegate.createSocket(host, port)));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return enableTls12((this.delegate.createSocket(host, port, localHost, localPort)));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12((this.delegate.createSocket(host, port)));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return enableTls12((this.delegate.createSocket(address, port, localAddress, localPort)));
    }

    private static Socket enableTls12(Socket socket) {
        // A non-SSL socket from the delegate is returned unchanged. setEnabledProtocols throws
        // IllegalArgumentException if the socket does not support TLSv1.2.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }

        return socket;
    }
}
