/*
 * Gson-mapped model of a server response envelope: a flag, code and message, plus a data payload.
 * The payload holds untyped background and sticker lists and a list of card categories, each with
 * its own list of templates carrying name, thumbnail and zip strings, so a template is reached
 * through getData().getCardCategory().get(i).getTemplate().get(j). The nested types are non-static
 * inner classes tied to an enclosing TemplateDetail, and every field is a boxed type or reference,
 * so a key missing from the JSON leaves null.
 */
package com.selvolor.textanimation.promovideomaker.typography.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateDetail implements Serializable {

    @SerializedName("flag")
    @Expose
    public Boolean flag;
    /**
     * Like flag, boxed so an absent key reads as null; unboxing it into a primitive without a
     * check throws NullPointerException.
     */
    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Creating one in code needs an outer instance, as in detail.new Data(); Java serialization
     * writes that implicit outer reference along with the fields.
     */
    public class Data implements Serializable{

        /**
         * Typed as Object, so Gson fills these with its generic values: maps for JSON objects,
         * lists for arrays and doubles for numbers, which callers must cast. An absent key leaves
         * null, not an empty list.
         */
        @SerializedName("background")
        @Expose
        public List<Object> background = null;
        @SerializedName("sticker")
        @Expose
        public List<Object> sticker = null;
        /**
         * This key is capitalized in the JSON, unlike the snake_case keys elsewhere.
         */
        @SerializedName("CardCategory")
        @Expose
        public List<CardCategory> cardCategory = null;

        public List<Object> getBackground() {
            return background;
        }

        public void setBackground(List<Object> background) {
            this.background = background;
        }

        public List<Object> getSticker() {
            return sticker;
        }

        public void setSticker(List<Object> sticker) {
            this.sticker = sticker;
        }

        public List<CardCategory> getCardCategory() {
            return cardCategory;
        }

        public void setCardCategory(List<CardCategory> cardCategory) {
            this.cardCategory = cardCategory;
        }

    }

    /**
     * One category of cards; the boxed id, masterappId and status may be null, and template stays
     * null when its key is absent.
     */
    public class CardCategory implements Serializable{

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("masterapp_id")
        @Expose
        public Integer masterappId;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("card_thumb_img")
        @Expose
        public String cardThumbImg;
        @SerializedName("card_category_name")
        @Expose
        public String cardCategoryName;
        /**
         * Capitalized key, like CardCategory; each entry is a Template held in this category's
         * list.
         */
        @SerializedName("Template")
        @Expose
        public List<Template> template = null;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getMasterappId() {
            return masterappId;
        }

        public void setMasterappId(Integer masterappId) {
            this.masterappId = masterappId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getCardThumbImg() {
            return cardThumbImg;
        }

        public void setCardThumbImg(String cardThumbImg) {
            this.cardThumbImg = cardThumbImg;
        }

        public String getCardCategoryName() {
            return cardCategoryName;
        }

        public void setCardCategoryName(String cardCategoryName) {
            this.cardCategoryName = cardCategoryName;
        }

        public List<Template> getTemplate() {
            return template;
        }

        public void setTemplate(List<Template> template) {
            this.template = template;
        }

    }

    /**
     * Leaf of the tree; carries cardId and masterappId as plain values, and nothing here checks
     * that they agree with the enclosing CardCategory.
     */
    public class Template implements Serializable{

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("masterapp_id")
        @Expose
        public Integer masterappId;
        @SerializedName("card_id")
        @Expose
        public Integer cardId;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("template_name")
        @Expose
        public String templateName;
        @SerializedName("template_thumb_img")
        @Expose
        public String templateThumbImg;
        /**
         * Kept as the raw string sent by the server; nothing in this class fetches or unpacks it.
         */
        @SerializedName("template_zip")
        @Expose
        public String templateZip;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getMasterappId() {
            return masterappId;
        }

        public void setMasterappId(Integer masterappId) {
            this.masterappId = masterappId;
        }

        public Integer getCardId() {
            return cardId;
        }

        public void setCardId(Integer cardId) {
            this.cardId = cardId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateThumbImg() {
            return templateThumbImg;
        }

        public void setTemplateThumbImg(String templateThumbImg) {
            this.templateThumbImg = templateThumbImg;
        }

        public String getTemplateZip() {
            return templateZip;
        }

        public void setTemplateZip(String templateZip) {
            this.templateZip = templateZip;
        }

    }
}
