/*
 * Groups ten String values behind plain getters and setters, each reading or writing a single
 * field with no checks. Every field starts null, so reading one that was never set returns null.
 * Names mix snake_case and camelCase, such as integral_rule and help_content beside
 * houseIntegralRule, and each accessor follows its field's spelling, so callers must use the exact
 * form.
 */
package com.dorvezo.dyw.model.bean;

public class Html5UrlBean {

    private String integral;
    private String audit;
    private String about;
    private String integral_rule;
    private String usersMessages;
    private String houseIntegralRule;
    private String userAgreement;
    private String help;
    private String shopsDetail;
    /**
     * help_content and help are separate fields with separate accessors.
     */
    private String help_content;
    public String getHouseIntegralRule() {
        return houseIntegralRule;
    }

    public void setHouseIntegralRule(String houseIntegralRule) {
        this.houseIntegralRule = houseIntegralRule;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getShopsDetail() {
        return shopsDetail;
    }

    public void setShopsDetail(String shopsDetail) {
        this.shopsDetail = shopsDetail;
    }

    public String getHelp_content() {
        return help_content;
    }

    public void setHelp_content(String help_content) {
        this.help_content = help_content;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getIntegral_rule() {
        return integral_rule;
    }

    public void setIntegral_rule(String integral_rule) {
        this.integral_rule = integral_rule;
    }

    public String getUsersMessages() {
        return usersMessages;
    }

    public void setUsersMessages(String usersMessages) {
        this.usersMessages = usersMessages;
    }
}
