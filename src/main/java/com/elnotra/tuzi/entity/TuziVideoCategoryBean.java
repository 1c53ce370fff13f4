/*
 * JSON-mapped set of counts held as strings, so callers must parse them before doing arithmetic.
 * The numbered counts cover 1 to 6, 8, 9, 10 and 13, plus actor and user counts. Fields and
 * accessors are public, and no value is ever computed or checked here.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

public class TuziVideoCategoryBean implements IJsonable {
    /**
     * Field names drop the underscore that the accessor names keep, so count10 is reached through
     * getCount_10 and setCount_10.
     */
    public String count10;
    public String count13;
    public String count1;
    public String count2;
    public String count3;
    public String count4;
    public String count5;
    public String count6;
    public String count8;
    public String count9;
    public String countActor;
    public String countUser;

    /**
     * Returns the stored string unchanged, or null if it was never set.
     */
    public String getCount_1() {
        return this.count1;
    }

    public String getCount_10() {
        return this.count10;
    }

    public String getCount_13() {
        return this.count13;
    }

    public String getCount_2() {
        return this.count2;
    }

    public String getCount_3() {
        return this.count3;
    }

    public String getCount_4() {
        return this.count4;
    }

    public String getCount_5() {
        return this.count5;
    }

    public String getCount_6() {
        return this.count6;
    }

    public String getCount_8() {
        return this.count8;
    }

    public String getCount_9() {
        return this.count9;
    }

    public String getCount_actor() {
        return this.countActor;
    }

    public String getCount_user() {
        return this.countUser;
    }

    /**
     * Setters store any string as given, with no numeric check.
     */
    public void setCount_1(String count_1) {
        this.count1 = count_1;
    }

    public void setCount_10(String count_10) {
        this.count10 = count_10;
    }

    public void setCount_13(String count_13) {
        this.count13 = count_13;
    }

    public void setCount_2(String count_2) {
        this.count2 = count_2;
    }

    public void setCount_3(String count_3) {
        this.count3 = count_3;
    }

    public void setCount_4(String count_4) {
        this.count4 = count_4;
    }

    public void setCount_5(String count_5) {
        this.count5 = count_5;
    }

    public void setCount_6(String count_6) {
        this.count6 = count_6;
    }

    public void setCount_8(String count_8) {
        this.count8 = count_8;
    }

    public void setCount_9(String count_9) {
        this.count9 = count_9;
    }

    public void setCount_actor(String count_actor) {
        this.countActor = count_actor;
    }

    public void setCount_user(String count_user) {
        this.countUser = count_user;
    }
}
