/*
 * Plain holder for a saved identity. IDENTITYCODE stays ciphertext in this object, so storing or
 * comparing it works on the encrypted form, not on the plain ID number.
 */
package com.valbevan.insurance.model;

/**
 * One saved identity: the Chinese name and the ID number as the server sends it
 * (DES-encrypted text, decrypted only for display).
 */
public class RenameModel {
    private String CHINESENAME;
    private String IDENTITYCODE;

    public String getCHINESENAME() {
        return CHINESENAME;
    }

    public void setCHINESENAME(String CHINESENAME) {
        this.CHINESENAME = CHINESENAME;
    }

    public String getIDENTITYCODE() {
        return IDENTITYCODE;
    }

    public void setIDENTITYCODE(String IDENTITYCODE) {
        this.IDENTITYCODE = IDENTITYCODE;
    }
}
