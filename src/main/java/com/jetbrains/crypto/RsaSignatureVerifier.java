/*
 * Checks a signature over a byte array against a certificate key, through one of two paths chosen
 * at construction. When the cipher suite lookup yields a spec and the certificate is an
 * RSAPublicKey, verify hands the spec, RSA parameters, data and signature to
 * CipherSuites.verifyTag. Otherwise verify falls back to a delegate that runs a standard JCA
 * Signature, named by the encoded string, with a method resolved reflectively. The numeric
 * constructor arguments only supply masked bit fields for these calls.
 */
package com.jetbrains.crypto;

import runtime.reflect.ReflectionHelper;

import com.jetbrains.security.crypto.provider.core.params.KeyParameters;
import com.jetbrains.security.crypto.provider.core.params.rsa.RsaKeyParams;
import com.jetbrains.security.crypto.provider.core.signatures.SignatureSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

public final class RsaSignatureVerifier implements SignatureVerifier {

    private static int[] buffer;

    private final SignatureVerifier delegate;
    /**
     * Stays null unless both the suite lookup and the RSA key check succeed, and that null is what
     * sends verify to the delegate.
     */
    private ResultPair<ResultPair<KeyParameters, SignatureSpec>, RsaKeyParams> verifierKey;

    static {
        if (getBuffer() != null) {
            setBuffer(new int[1]);
        }
    }

    RsaSignatureVerifier(String encoded, Object certificate, int bytesAdjustment, long bitAdjustment) {
        // Both adjustments are packed into one long and unmasked with two different keys
        long combined = (long) bytesAdjustment << 32 | bitAdjustment << 32 >>> 32;
        long suiteKey = combined ^ 0x6d91b60db359L;
        long paramsKey = combined ^ 0x54b8eae58dbfL;

        delegate = (d, s) -> verifyWith(encoded, certificate, d, s);
        // suiteKey is split into an int from bits 32 to 63, a short from bits 16 to 31 and a char
        // from bits 0 to 15.
        ResultPair<KeyParameters, SignatureSpec> spec = CipherSuites.suiteFor(
            (int) (suiteKey >>> 32),
            (short) (suiteKey << 32 >>> 48),
            encoded,
            (char) (suiteKey << 48 >>> 48)
        );

        if (spec != null && certificate instanceof RSAPublicKey) {
            RSAPublicKey rsaPublicKey = (RSAPublicKey) certificate;
            // paramsKey gives an int from bits 32 to 63, a 24-bit int from bits 8 to 31 and a byte
            // from bits 0 to 7, while modulus and exponent come from the key.
            verifierKey = new ResultPair<>(spec, new RsaKeyParams(
                (int) (paramsKey >>> 32),
                false,
                rsaPublicKey.getModulus(),
                rsaPublicKey.getPublicExponent(),
                (int) (paramsKey << 32 >>> 40),
                (byte) (paramsKey << 56 >>> 56)
            ));
        }
    }

    @Override
    public boolean verify(byte[] toVerify, byte[] signature) throws Exception {
        long tagKey = 0x48728ea3be50L ^ 0x4567a4239056L;
        if (verifierKey == null) {
            return delegate.verify(toVerify, signature);
        }
        // The constant tagKey is split into a short from bits 48 to 63, a char from bits 32 to 47
        // and an int from bits 0 to 31.
        return CipherSuites.verifyTag(
            (short) (tagKey >>> 48),
            (char) (tagKey << 16 >>> 48),
            verifierKey.first,
            (int) (tagKey << 32 >>> 32),
            verifierKey.second,
            toVerify,
            signature
        );
    }

    private static boolean verifyWith(String algorithm, Object certificate, byte[] toVerify, byte[] signature)
        throws Exception {
        Signature sig = Signature.getInstance(algorithm);
        Object[] arguments = ReflectionHelper.packArguments((PublicKey) certificate);
        // The method called on the signature with the key is resolved by key pair at runtime
        Method method = ReflectionHelper.resolveMethod(1153511308776708711L, 15462345936954L);
        try {
            method.invoke(sig, arguments);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        }
        sig.update(toVerify);
        return sig.verify(signature);
    }

    public static void setBuffer(int[] buffer) {
        RsaSignatureVerifier.buffer = buffer;
    }

    public static int[] getBuffer() {
        return buffer;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
