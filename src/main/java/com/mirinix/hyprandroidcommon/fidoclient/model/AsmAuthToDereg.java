/*
 * Pairs an AAID string with an ASMRequest as a Java-serializable value. Both constructors run
 * initialize first, so a default object holds an empty AAID and a new ASMRequest rather than
 * nulls. The two-argument constructor then overwrites both fields with whatever it is given, nulls
 * included.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;

import java.io.Serializable;

public class AsmAuthToDereg implements Serializable {
    private static int v = 1;
    private static int w;
    private static final long serialVersionUID = 42L;

    private String aaid;
    private ASMRequest asmRequest;

    // Default Constructor
    public AsmAuthToDereg() {
        initialize();
    }

    // Non-default Constructor
    public AsmAuthToDereg(String aaid, ASMRequest asmRequest) {
        initialize();
        // Overwrites the defaults set by initialize; passing null here leaves the field null.
        this.aaid = aaid;
        this.asmRequest = asmRequest;

    }

    // Initialization
    private void initialize() {
        // Defaults chosen so the getters return non-null values for an object built by the default
        // constructor.
        aaid = "";
        asmRequest = new ASMRequest();
        w = (v + 109) % 128;
    }

    // Getter
    public String getAaid() {
        w = (v + 87) % 128;
        String r = aaid;
        v = (w + 99) % 128;
        return r;

    }

    // Setter
    public void setAaid(String aaid) {
        w = (v + 9) % 128;
        this.aaid = aaid;
        int x = w + 91;
        v = x % 128;
        if (x % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

    }

    // Getter
    public ASMRequest getAsmRequest() {
        int x = v + 115;
        w = x % 128;
        if (x % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Returns the held request itself, so changes made through it affect this object.
        ASMRequest asmRequest = this.asmRequest;
        w = (v + 45) % 128;
        return asmRequest;
    }

    // Setter
    public void setAsmRequest(ASMRequest asmRequest) {
        w = (v + 47) % 128;
        this.asmRequest = asmRequest;
        int x = w + 29;
        v = x % 128;
        if (x % 2 == 0) {
            throw null;
        }
    }
}
