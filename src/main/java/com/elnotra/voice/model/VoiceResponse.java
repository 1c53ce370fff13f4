/*
 * Carries one voice recognition result: the recognized text, a return code, the semantic slots,
 * and the operation and service strings. Each is exposed through a plain getter and setter.
 */
package com.elnotra.voice.model;

import com.ixtetro.IJsonable;

public class VoiceResponse implements IJsonable {

    /*
     * Semantics of the recognized speech
     */
    private Semantic semantic;
    /*
     * Return code
     */
    private Integer rc;
    /*
     * Recognized text
     */
    private String text;
    /**
     * operation and service are free-form strings stored as given, with no check against known
     * values.
     */
    private String operation;
    private String service;

    public String getOperation() {
        return operation;
    }

    /**
     * rc is boxed, so it is null when never set.
     */
    public Integer getRc() {
        return rc;
    }

    public Semantic getSemantic() {
        return semantic;
    }

    public String getService() {
        return service;
    }

    public String getText() {
        return text;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRc(Integer rc) {
        this.rc = rc;
    }

    public void setSemantic(Semantic semantic) {
        this.semantic = semantic;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setText(String text) {
        this.text = text;
    }

}
