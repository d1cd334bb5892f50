/*
 * Encrypts and decrypts text with Triple DES in ECB mode with PKCS5 padding, carrying the
 * ciphertext as Base64. Every public method first calls init to rebuild the shared static key and
 * Cipher from the given key string. It then sets that cipher to one direction. The methods are
 * synchronized on the class, so their init-and-use steps do not interleave with one another.
 */
package org.belviza.utils;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 3des加密工具类
 */
public class ThreeDesUtil {
	private static final Logger log = LoggerFactory.getLogger(ThreeDesUtil.class);
    // 定义加密算法,有DES、DESede(即3DES)、Blowfish
    private static final String Algorithm = "DESede";
    
    private static Key secretKey = null;
    
    private static Cipher cipher = null;
    
     
    //初始化密钥参数
    private static void init(String keyString) {
        try {
			// getBytes uses the platform default charset. DESedeKeySpec needs at least 24 bytes
			// and uses only the first 24, so a 30-byte key ignores its last 6 bytes, and a shorter
			// key becomes IllegalArgumentException.
			DESedeKeySpec ks = new DESedeKeySpec(keyString.getBytes());
	        SecretKeyFactory kf = SecretKeyFactory.getInstance(Algorithm);
	   
	        secretKey = kf.generateSecret(ks);
	        
	        cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException("3des密钥无效", e);
		} catch (InvalidKeyException e) {
			throw new IllegalArgumentException("3des密钥无效（至少24字节）", e);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
        
    }
    
    // 加密字符串方法
    public static synchronized String encryptMode(String keyString, String message) throws Exception {
    	String newResult = "";
    	try{
        	init(keyString);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// Plaintext is encoded as UTF-8, matching the UTF-8 decoding in decryptMode, so
			// non-ASCII text round-trips.
			byte[] mb = message.getBytes("utf-8");
			byte[] resultBytes = cipher.doFinal(mb);
	        //Base64编码操作
			newResult = Base64.encodeBase64String(resultBytes);
			// Strips any CR or LF so the Base64 result is one line.
			newResult = filter(newResult);
    	}catch(Exception e){
    		log.error(e.getMessage(), e);
    		throw e;
    	}
    	return newResult;
    }

    public static synchronized String decryptMode(String keyString, String message) throws Exception {
        init(keyString);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        //Base64解码操作
		byte[] mb = Base64.decodeBase64(message);
		byte[] resultBytes = cipher.doFinal(mb);
		return new String(resultBytes,"utf-8");
    }
    
    public static synchronized CipherInputStream decryptMode(String keyString, InputStream inputStream) throws Exception {
        init(keyString);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return new CipherInputStream(inputStream, cipher);
    }  
      
    /**
     * Drops characters 10 (LF) and 13 (CR) and keeps all others in order; "ab\r\ncd" becomes
     * "abcd".
     */
    public static String filter(String input) {  
        StringBuffer sb = new StringBuffer();  
        for (int i = 0; i < input.length(); i++) {  
            int asc = input.charAt(i);  
            if (asc != 10 && asc != 13) {  
                sb.append(input.subSequence(i, i + 1));  
            }  
        }  
        return sb.toString();
    } 
}
