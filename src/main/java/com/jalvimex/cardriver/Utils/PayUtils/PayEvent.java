/*
 * Mutable value object that pairs two ints, stype and code; the constructor sets both, and the
 * getters and setters read or replace each one on its own.
 */
package com.jalvimex.cardriver.Utils.PayUtils;

public class PayEvent {

        int stype;
        int code;


        public PayEvent(int stype, int code) {
                this.stype = stype;
                this.code = code;
        }


        public int getStype() {
                return stype;
        }

        public void setStype(int stype) {
                this.stype = stype;
        }

        public int getCode() {
                return code;
        }

        public void setCode(int code) {
                this.code = code;
        }
}
