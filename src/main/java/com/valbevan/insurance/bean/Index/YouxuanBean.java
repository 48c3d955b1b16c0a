/*
 * Models one group with a name, a description and a list of products. Each product is a
 * StrictSelectionProductList holding text fields and a nested ProductPost, which carries price
 * text, a description, an int id and a list of ZmProSafeguardClassList entries. All three nested
 * levels are static, so each can be built and filled on its own. YouxuanBeanList's constructors
 * accept either a header title with a description or one StrictSelectionProductList, matching
 * these two levels.
 */
package com.valbevan.insurance.bean.Index;

import java.util.List;

/**
 * （优选推荐) bean类型
 */

public class YouxuanBean {
    /**
     * StrictSelectionDescription : 易安守护家庭最重要的人的安全与生活保障，转移子女抚养风险
     * StrictSelectionName : 收入险
     * StrictSelectionProductList
     */

    private String StrictSelectionDescription;
    private String StrictSelectionName;
    /**
     * The setter's parameter is named StrictSelectionProductList, the same as the nested type;
     * inside that setter the name means the argument, and this.strictSelectionProductList is the
     * field. The getter returns the stored List itself, which is null until set.
     */
    private List<StrictSelectionProductList> strictSelectionProductList;
    /**
     * This starts true, unlike the check flags in the other list beans, which start false; only
     * setIshead changes it.
     */
    private boolean ishead=true;

    public boolean isIshead() {
        return ishead;
    }

    public void setIshead(boolean ishead) {
        this.ishead = ishead;
    }

    public String getStrictSelectionDescription() {
        return StrictSelectionDescription;
    }

    public void setStrictSelectionDescription(String StrictSelectionDescription) {
        this.StrictSelectionDescription = StrictSelectionDescription;
    }

    public String getStrictSelectionName() {
        return StrictSelectionName;
    }

    public void setStrictSelectionName(String StrictSelectionName) {
        this.StrictSelectionName = StrictSelectionName;
    }

    public List<StrictSelectionProductList> getStrictSelectionProductList() {
        return strictSelectionProductList;
    }

    public void setStrictSelectionProductList(List<StrictSelectionProductList> StrictSelectionProductList) {
        this.strictSelectionProductList = StrictSelectionProductList;
    }

    /**
     * Despite its name, this nested type is one product, not a list; the outer bean keeps a List
     * of them.
     */
    public static class StrictSelectionProductList {

        /**
         * Pid : 18110
         * ProductName : 易安终身寿险（分红型）
         * ProductsName: 易安终身寿保险
         * ProductAdviserName :
         * productPost : {"minPrice":"1000元/月","characteristic":"本合同为含有保证给付的分红保险。本合同的投保对象（被保险人）为基于年龄变化的风险类型组群中的成人群组和少儿群组。成人群组中，重疾男性组和重疾女性组的投保范围为18-60周岁，非重疾男性组和非重疾女性组的投保范围为24-60周岁，即被保险人投保的年龄周岁必须在相应的投保范围内。少儿群组的投保范围为0-17周岁。投保年龄的计算为0岁以签单日上一周年日的法定生日的周岁年龄为基础；非0岁以签单当日的周岁年龄为基础。本合同的最低保额为人民币1万元；香港地区最低保额为美元2千元。本合同的交费方式为趸交、5年期交、10年期交、20年期交、30年期交、年缴保费等。本合同要求被保险人身体健康。","strategyDetailId":"2107","zmProSafeguardClassList":[{"safeInsuredText":"已亡故最高可得400.00","safeInsuredLimit":400,"safeName":"身故保险金"}]}
         * CompanyName :
         * ProductAdviserDes : 野惑我们随波逐流。 副标题： 惑我们随波逐流。
         * ProductsName:
         * ProductAdviserName:
         * ProductAdviserDes:
         * Pid:
         */

        private String ProductName;
        /**
         * ProductsName and ProductName are separate fields with separate accessors, and the sample
         * fills them with different titles, so setting one leaves the other null.
         */
        private String ProductsName;
        private String ProductAdviserName;
        private String CompanyName;
        private String ProductAdviserDes;
        //产品id
        private String Pid;
        // 产品详细描述
        private ProductPost productPost;

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public ProductPost getProductPost() {
            return productPost;
        }

        public void setProductPost(ProductPost productPost) {
            this.productPost = productPost;
        }

        public String getProductsName() {
            return ProductsName;
        }

        public void setProductsName(String productsName) {
            // The parameter is the lower-case productsName, so the bare assignment reaches the
            // capitalised field without needing this; the same holds in the three setters below.
            ProductsName = productsName;
        }

        public String getProductAdviserName() {
            return ProductAdviserName;
        }

        public void setProductAdviserName(String productAdviserName) {
            ProductAdviserName = productAdviserName;
        }

        public String getProductAdviserDes() {
            return ProductAdviserDes;
        }

        public void setProductAdviserDes(String productAdviserDes) {
            ProductAdviserDes = productAdviserDes;
        }

        public String getPid() {
            return Pid;
        }

        public void setPid(String pid) {
            Pid = pid;
        }

        /**
         * Groups price text, a long description, an int id and a list of ZmProSafeguardClassList
         * entries. Like its enclosing types it is static, and all its fields start null or 0.
         */
        public static class ProductPost {
            /**
             * minPrice : 1000元/月
             * characteristic : 本合同为含有保证给付的分红保险。本合同的投保对象（被保险人）为基于年龄变化的风险类型组群中的成人群组和少儿群组。成人群组中，重疾男性组和重疾女性组的投保范围为18-60周岁，非重疾男性组和非重疾女性组的投保范围为24-60周岁，即被保险人投保的年龄周岁必须在相应的投保范围内。少儿群组的投保范围为0-17周岁。投保年龄的计算为0岁以签单日上一周年日的法定生日的周岁年龄为基础；非0岁以签单当日的周岁年龄为基础。本合同的最低保额为人民币1万元；香港地区最低保额为美元2千元。本合同的交费方式为趸交、5年期交、10年期交、20年期交、30年期交、年缴保费等。本合同要求被保险人身体健康。
             * strategyDetailId : 2107
             * zmProSafeguardClassList : [{"safeInsuredText":"已亡故最高可得400.00","safeInsuredLimit":400,"safeName":"身故保险金"}]
             */

            private String minPrice;
            private String characteristic;
            /**
             * strategyDetailId is an int, unlike Pid, which is a String; an unset value reads 0.
             */
            private int strategyDetailId;
            private List<ZmProSafeguardClassList> zmProSafeguardClassList;

            /**
             * Builds the text in a fixed order, with characteristic first and minPrice last, and
             * prints the list through List.toString. Since ZmProSafeguardClassList defines no
             * toString, each entry appears as its class name and hash code, and a null list prints
             * as null.
             */
            @Override
            public String toString() {
                // characteristic can run to hundreds of characters, as the sample shows, so this
                // output gets long.
                return "ProductPost{" +
                        "characteristic='" + characteristic + '\'' +
                        ", zmProSafeguardClassList=" + zmProSafeguardClassList +
                        ", strategyDetailId=" + strategyDetailId +
                        ", minPrice='" + minPrice + '\'' +
                        '}';
            }

            public String getCharacteristic() {
                return characteristic;
            }

            public void setCharacteristic(String characteristic) {
                this.characteristic = characteristic;
            }

            public List<ZmProSafeguardClassList> getZmProSafeguardClassList() {
                return zmProSafeguardClassList;
            }

            public void setZmProSafeguardClassList(List<ZmProSafeguardClassList> zmProSafeguardClassList) {
                this.zmProSafeguardClassList = zmProSafeguardClassList;
            }

            public int getStrategyDetailId() {
                return strategyDetailId;
            }

            public void setStrategyDetailId(int strategyDetailId) {
                this.strategyDetailId = strategyDetailId;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            /**
             * Holds one entry of the list as two Strings, safeInsuredText and safeName, each null
             * until set. Because it is static, it can be created without a ProductPost.
             */
            public static class ZmProSafeguardClassList {
                /**
                 * safeInsuredText : 已亡故最高可得400.00
                 * safeInsuredLimit : 400
                 * safeName : 身故保险金
                 */

                private String safeInsuredText;
                private String safeName;

                public String getSafeInsuredText() {
                    return safeInsuredText;
                }

                public void setSafeInsuredText(String safeInsuredText) {
                    this.safeInsuredText = safeInsuredText;
                }

                public String getSafeName() {
                    return safeName;
                }

                public void setSafeName(String safeName) {
                    this.safeName = safeName;
                }
            }
        }
    }
}
