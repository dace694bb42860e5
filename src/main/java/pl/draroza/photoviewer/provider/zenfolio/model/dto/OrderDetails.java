/*
 * Holds the full detail view of one order as Jackson reads it from JSON. Because it extends
 * PendingOrder, the inherited id, status, placement time, currency and customer address are filled
 * from the same JSON object as the fields declared here. Nested static classes describe the
 * sub-objects as a tree: the order holds groups, groups hold items and packages, packages hold
 * more items, and each item holds photos with crop rectangles. Side records hold ledgers,
 * transactions, settings and services. Every property is bound by an explicit JsonProperty key on
 * its field, and every value declared in this file is boxed or a reference, so a key missing from
 * the JSON leaves null.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * With ignoreUnknown set, extra JSON members are skipped instead of failing the read. Jackson
 * reads this annotation per class, which is why each nested type repeats it. A nested type added
 * without it can fail on an unexpected key unless the mapper disables that check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetails extends PendingOrder {

    /**
     * Both ledgers use the OrderLedger shape below and are independent objects. Nothing in this
     * class keeps them consistent with each other or with top-level amounts such as customerPrice
     * or salesTax.
     */
    @JsonProperty("OriginalOrderLedger")
    OrderLedger originalOrderLedger;
    @JsonProperty("CurrentOrderLedger")
    OrderLedger currentOrderLedger;
    /**
     * Money values are Float, so they carry binary rounding: 0.1f is stored as about
     * 0.10000000149. Sums of many such values can drift from the decimal totals shown in the JSON.
     */
    @JsonProperty("RefundDue")
    Float refundDue;
    @JsonProperty("ChargeDue")
    Float chargeDue;
    @JsonProperty("ShippingAddress")
    Address shippingAddress;
    @JsonProperty("ShippingMethodName")
    String shippingMethodName;
    @JsonProperty("CustomerPaid")
    Float customerPaid;
    @JsonProperty("ShippingPrice")
    Float shippingPrice;
    @JsonProperty("Packaging")
    String packaging;
    @JsonProperty("CustomerProductPrice")
    Float customerProductPrice;
    @JsonProperty("ProductDiscount")
    Float productDiscount;
    @JsonProperty("ShippingDiscount")
    Float shippingDiscount;
    @JsonProperty("CouponCode")
    String couponCode;
    @JsonProperty("SalesTax")
    Float salesTax;
    @JsonProperty("TaxDescription")
    String taxDescription;
    @JsonProperty("CustomerPrice")
    Float customerPrice;
    @JsonProperty("Vat")
    Float vat;
    @JsonProperty("VatRate")
    Float vatRate;
    @JsonProperty("ShippingMethodLongName")
    String shippingMethodLongName;
    /**
     * These flags are taken as delivered in the JSON. No code here derives them from status or
     * from the other fields, and each stays null when its key is absent.
     */
    @JsonProperty("ShowCancel")
    Boolean showCancel;
    @JsonProperty("ShowApprove")
    Boolean showApprove;
    @JsonProperty("ShowAccept")
    Boolean showAccept;
    @JsonProperty("ShowShipped")
    Boolean showShipped;
    @JsonProperty("ShowShippingSection")
    Boolean showShippingSection;
    @JsonProperty("ShowShippingTotal")
    Boolean showShippingTotal;
    /**
     * The field has an "is" prefix, but its accessors are getComplete and setComplete. On read,
     * the IsComplete key is tied to the annotation on this field, so renaming the accessors does
     * not change which key fills it. The same pattern applies to isShippable and isPriceValid.
     */
    @JsonProperty("IsComplete")
    Boolean isComplete;
    @JsonProperty("HasResolution")
    Boolean hasResolution;
    @JsonProperty("IsShippable")
    Boolean isShippable;
    @JsonProperty("IsPriceValid")
    Boolean isPriceValid;
    @JsonProperty("CustomerEmail")
    String customerEmail;
    @JsonProperty("PhotographerEmail")
    String photographerEmail;
    @JsonProperty("CancelMessage")
    String cancelMessage;
    @JsonProperty("ApproveMessage")
    String approveMessage;
    @JsonProperty("AcceptMessage")
    String acceptMessage;
    @JsonProperty("ShippedMessage")
    String shippedMessage;
    /**
     * Each of these holds a single Transaction object, not a list, so the JSON value under the key
     * has to be one object to fit this field.
     */
    @JsonProperty("ApprovalTransactions")
    Transaction approvalTransactions;
    @JsonProperty("CancelTransactions")
    Transaction cancelTransactions;
    @JsonProperty("ApprovalRequiresEmail")
    Boolean approvalRequiresEmail;
    /**
     * This is the top of the item tree: each OrderGroup holds plain items and packages, and
     * packages hold further OrderGroupItem entries. It is null when the key is absent, so guard
     * before iterating.
     */
    @JsonProperty("Groups")
    List<OrderGroup> groups;

    /**
     * The accessors below store and return references directly, with no copying or validation. For
     * example, the list returned by getGroups is the same instance this object holds, so changing
     * it changes this order.
     */
    public OrderLedger getOriginalOrderLedger() {
        return originalOrderLedger;
    }

    public void setOriginalOrderLedger(OrderLedger originalOrderLedger) {
        this.originalOrderLedger = originalOrderLedger;
    }

    public OrderLedger getCurrentOrderLedger() {
        return currentOrderLedger;
    }

    public void setCurrentOrderLedger(OrderLedger currentOrderLedger) {
        this.currentOrderLedger = currentOrderLedger;
    }

    public Float getRefundDue() {
        return refundDue;
    }

    public void setRefundDue(Float refundDue) {
        this.refundDue = refundDue;
    }

    public Float getChargeDue() {
        return chargeDue;
    }

    public void setChargeDue(Float chargeDue) {
        this.chargeDue = chargeDue;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getShippingMethodName() {
        return shippingMethodName;
    }

    public void setShippingMethodName(String shippingMethodName) {
        this.shippingMethodName = shippingMethodName;
    }

    public Float getCustomerPaid() {
        return customerPaid;
    }

    public void setCustomerPaid(Float customerPaid) {
        this.customerPaid = customerPaid;
    }

    public Float getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(Float shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public Float getCustomerProductPrice() {
        return customerProductPrice;
    }

    public void setCustomerProductPrice(Float customerProductPrice) {
        this.customerProductPrice = customerProductPrice;
    }

    public Float getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(Float productDiscount) {
        this.productDiscount = productDiscount;
    }

    public Float getShippingDiscount() {
        return shippingDiscount;
    }

    public void setShippingDiscount(Float shippingDiscount) {
        this.shippingDiscount = shippingDiscount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Float getSalesTax() {
        return salesTax;
    }

    public void setSalesTax(Float salesTax) {
        this.salesTax = salesTax;
    }

    public String getTaxDescription() {
        return taxDescription;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }

    public Float getCustomerPrice() {
        return customerPrice;
    }

    public void setCustomerPrice(Float customerPrice) {
        this.customerPrice = customerPrice;
    }

    public Float getVat() {
        return vat;
    }

    public void setVat(Float vat) {
        this.vat = vat;
    }

    public Float getVatRate() {
        return vatRate;
    }

    public void setVatRate(Float vatRate) {
        this.vatRate = vatRate;
    }

    public String getShippingMethodLongName() {
        return shippingMethodLongName;
    }

    public void setShippingMethodLongName(String shippingMethodLongName) {
        this.shippingMethodLongName = shippingMethodLongName;
    }

    public Boolean getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(Boolean showCancel) {
        this.showCancel = showCancel;
    }

    public Boolean getShowApprove() {
        return showApprove;
    }

    public void setShowApprove(Boolean showApprove) {
        this.showApprove = showApprove;
    }

    public Boolean getShowAccept() {
        return showAccept;
    }

    public void setShowAccept(Boolean showAccept) {
        this.showAccept = showAccept;
    }

    public Boolean getShowShipped() {
        return showShipped;
    }

    public void setShowShipped(Boolean showShipped) {
        this.showShipped = showShipped;
    }

    public Boolean getShowShippingSection() {
        return showShippingSection;
    }

    public void setShowShippingSection(Boolean showShippingSection) {
        this.showShippingSection = showShippingSection;
    }

    public Boolean getShowShippingTotal() {
        return showShippingTotal;
    }

    public void setShowShippingTotal(Boolean showShippingTotal) {
        this.showShippingTotal = showShippingTotal;
    }

    public Boolean getComplete() {
        return isComplete;
    }

    public void setComplete(Boolean complete) {
        isComplete = complete;
    }

    public Boolean getHasResolution() {
        return hasResolution;
    }

    public void setHasResolution(Boolean hasResolution) {
        this.hasResolution = hasResolution;
    }

    public Boolean getShippable() {
        return isShippable;
    }

    public void setShippable(Boolean shippable) {
        isShippable = shippable;
    }

    public Boolean getPriceValid() {
        return isPriceValid;
    }

    public void setPriceValid(Boolean priceValid) {
        isPriceValid = priceValid;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getPhotographerEmail() {
        return photographerEmail;
    }

    public void setPhotographerEmail(String photographerEmail) {
        this.photographerEmail = photographerEmail;
    }

    public String getCancelMessage() {
        return cancelMessage;
    }

    public void setCancelMessage(String cancelMessage) {
        this.cancelMessage = cancelMessage;
    }

    public String getApproveMessage() {
        return approveMessage;
    }

    public void setApproveMessage(String approveMessage) {
        this.approveMessage = approveMessage;
    }

    public String getAcceptMessage() {
        return acceptMessage;
    }

    public void setAcceptMessage(String acceptMessage) {
        this.acceptMessage = acceptMessage;
    }

    public String getShippedMessage() {
        return shippedMessage;
    }

    public void setShippedMessage(String shippedMessage) {
        this.shippedMessage = shippedMessage;
    }

    public Transaction getApprovalTransactions() {
        return approvalTransactions;
    }

    public void setApprovalTransactions(Transaction approvalTransactions) {
        this.approvalTransactions = approvalTransactions;
    }

    public Transaction getCancelTransactions() {
        return cancelTransactions;
    }

    public void setCancelTransactions(Transaction cancelTransactions) {
        this.cancelTransactions = cancelTransactions;
    }

    public Boolean getApprovalRequiresEmail() {
        return approvalRequiresEmail;
    }

    public void setApprovalRequiresEmail(Boolean approvalRequiresEmail) {
        this.approvalRequiresEmail = approvalRequiresEmail;
    }

    public List<OrderGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<OrderGroup> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        // Prints only the fields declared in this class; the inherited PendingOrder fields such as
        // id and status are not included. Nested types without their own toString, such as
        // OrderLedger, Transaction and the groups' elements, print as class name and hash code.
        // Null strings appear inside the quotes, for example couponCode='null'.
        return "OrderDetails{" +
                "originalOrderLedger=" + originalOrderLedger +
                ", currentOrderLedger=" + currentOrderLedger +
                ", refundDue=" + refundDue +
                ", chargeDue=" + chargeDue +
                ", shippingAddress=" + shippingAddress +
                ", shippingMethodName='" + shippingMethodName + '\'' +
                ", customerPaid=" + customerPaid +
                ", shippingPrice=" + shippingPrice +
                ", packaging='" + packaging + '\'' +
                ", customerProductPrice=" + customerProductPrice +
                ", productDiscount=" + productDiscount +
                ", shippingDiscount=" + shippingDiscount +
                ", couponCode='" + couponCode + '\'' +
                ", salesTax=" + salesTax +
                ", taxDescription='" + taxDescription + '\'' +
                ", customerPrice=" + customerPrice +
                ", vat=" + vat +
                ", vatRate=" + vatRate +
                ", shippingMethodLongName='" + shippingMethodLongName + '\'' +
                ", showCancel=" + showCancel +
                ", showApprove=" + showApprove +
                ", showAccept=" + showAccept +
                ", showShipped=" + showShipped +
                ", showShippingSection=" + showShippingSection +
                ", showShippingTotal=" + showShippingTotal +
                ", isComplete=" + isComplete +
                ", hasResolution=" + hasResolution +
                ", isShippable=" + isShippable +
                ", isPriceValid=" + isPriceValid +
                ", customerEmail='" + customerEmail + '\'' +
                ", photographerEmail='" + photographerEmail + '\'' +
                ", cancelMessage='" + cancelMessage + '\'' +
                ", approveMessage='" + approveMessage + '\'' +
                ", acceptMessage='" + acceptMessage + '\'' +
                ", shippedMessage='" + shippedMessage + '\'' +
                ", approvalTransactions=" + approvalTransactions +
                ", cancelTransactions=" + cancelTransactions +
                ", approvalRequiresEmail=" + approvalRequiresEmail +
                ", groups=" + groups +
                '}';
    }

    /**
     * One ledger of money figures. It has getters but no setters, so Jackson fills it through the
     * annotated fields, and code outside this package can only read it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderLedger {
        @JsonProperty("OrderTotal")
        Float orderTotal;
        @JsonProperty("ProductDiscount")
        Float productDiscount;
        @JsonProperty("ShippingDiscount")
        Float shippingDiscount;
        @JsonProperty("CustomerPrice")
        Float customerPrice;
        @JsonProperty("SalesTax")
        Float salesTax;
        @JsonProperty("Vat")
        Float vat;
        @JsonProperty("Revenue")
        Float revenue;
        /**
         * This is the only amount in the ledger typed Integer rather than Float.
         */
        @JsonProperty("PhotographerCommission")
        Integer photographerCommission;
        @JsonProperty("CostOfProduct")
        Float costOfProduct;
        @JsonProperty("CostOfShipping")
        Float costOfShipping;
        @JsonProperty("GrossProfit")
        Float grossProfit;
        @JsonProperty("ServiceFee")
        Float serviceFee;
        /**
         * The field name starts with a capital letter. The JSON key comes from the annotation, and
         * getProfit exposes the value.
         */
        @JsonProperty("Profit")
        Float Profit;

        public Float getOrderTotal() {
            return orderTotal;
        }

        public Float getProductDiscount() {
            return productDiscount;
        }

        public Float getShippingDiscount() {
            return shippingDiscount;
        }

        public Float getCustomerPrice() {
            return customerPrice;
        }

        public Float getSalesTax() {
            return salesTax;
        }

        public Float getVat() {
            return vat;
        }

        public Float getRevenue() {
            return revenue;
        }

        public Integer getPhotographerCommission() {
            return photographerCommission;
        }

        public Float getCostOfProduct() {
            return costOfProduct;
        }

        public Float getCostOfShipping() {
            return costOfShipping;
        }

        public Float getGrossProfit() {
            return grossProfit;
        }

        public Float getServiceFee() {
            return serviceFee;
        }

        public Float getProfit() {
            return Profit;
        }
    }

    /**
     * Charge, refund and profit figures shared by the approval and cancel entries of OrderDetails.
     * Like the ledger, it is read-only from outside the package.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Transaction {
        @JsonProperty("Charge")
        Float charge;
        @JsonProperty("Refund")
        Float refund;
        @JsonProperty("Profit")
        Float Profit;

        public Float getRefund() {
            return refund;
        }

        public Float getCharge() {
            return charge;
        }

        public Float getProfit() {
            return Profit;
        }
    }

    /**
     * A titled group with two separate lists, one of plain items and one of packages. Either list
     * is null when its key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderGroup {
        @JsonProperty("Title")
        String title;
        @JsonProperty("GroupItems")
        List<OrderGroupItem> groupItems;
        @JsonProperty("GroupPackages")
        List<OrderGroupPackage> groupPackages;

        public String getTitle() {
            return title;
        }

        public List<OrderGroupItem> getGroupItems() {
            return groupItems;
        }

        public List<OrderGroupPackage> getGroupPackages() {
            return groupPackages;
        }
    }

    /**
     * A package entry. It inherits the name, quantity, prices and incomplete flag from OrderItem
     * and adds PackageItems. Those items reuse OrderGroupItem, so a package's contents carry the
     * same settings, services and photos as top-level items.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderGroupPackage extends OrderItem {
        @JsonProperty("PackageItems")
        List<OrderGroupItem> packageItems;

        public List<OrderGroupItem> getPackageItems() {
            return packageItems;
        }
    }

    /**
     * A single product line: OrderItem's common fields plus a base price, a retouching flag,
     * settings, services, photos and an optional warning text. The getRetouchingProduct getter
     * reads the isRetouchingProduct field.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderGroupItem extends OrderItem {
        @JsonProperty("IsRetouchingProduct")
        Boolean isRetouchingProduct;
        @JsonProperty("BasePrice")
        Float basePrice;
        @JsonProperty("Settings")
        List<OrderGroupSetting> settings;
        @JsonProperty("Services")
        List<OrderGroupService> services;
        /**
         * Each ItemPhoto entry links a Photo to its crop rectangle and any warning for that photo.
         */
        @JsonProperty("ItemPhotos")
        List<ItemPhoto> itemPhotos;
        @JsonProperty("VideoQualityMismatchWarning")
        String videoQualityMismatchWarning;

        public Float getBasePrice() {
            return basePrice;
        }

        public Boolean getRetouchingProduct() {
            return isRetouchingProduct;
        }

        public List<OrderGroupSetting> getSettings() {
            return settings;
        }

        public List<OrderGroupService> getServices() {
            return services;
        }

        public List<ItemPhoto> getItemPhotos() {
            return itemPhotos;
        }

        public String getVideoQualityMismatchWarning() {
            return videoQualityMismatchWarning;
        }
    }

    /**
     * Pairs one Photo with the CroppingRect applied to it and a warning string. Any of the three
     * may be null when its key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemPhoto {
        @JsonProperty("Photo")
        Photo photo;
        @JsonProperty("CroppingRect")
        CroppingRect croppingRect;
        @JsonProperty("Warning")
        String warning;

        public Photo getPhoto() {
            return photo;
        }

        public CroppingRect getCroppingRect() {
            return croppingRect;
        }

        public String getWarning() {
            return warning;
        }
    }

    /**
     * A crop rectangle given as a left/top offset plus width/height; no units or range are checked
     * here. Its keys are lowercase, unlike the PascalCase keys elsewhere, so editing them changes
     * which JSON members are matched.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CroppingRect {
        @JsonProperty("left")
        Float left;
        @JsonProperty("top")
        Float top;
        @JsonProperty("width")
        Float width;
        @JsonProperty("height")
        Float height;

        public Float getLeft() {
            return left;
        }

        public Float getTop() {
            return top;
        }

        public Float getWidth() {
            return width;
        }

        public Float getHeight() {
            return height;
        }
    }

    /**
     * Common base of OrderGroupItem and OrderGroupPackage in this file. Jackson reads annotated
     * fields through inheritance, so the Name, Quantity, UnitPrice, TotalPrice and IsIncomplete
     * keys apply to both subclasses. No code here checks that totalPrice equals quantity times
     * unitPrice, for example 3 × 2.5 against 7.5.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderItem {
        @JsonProperty("Name")
        String name;
        @JsonProperty("Quantity")
        Integer quantity;
        @JsonProperty("UnitPrice")
        Float unitPrice;
        @JsonProperty("TotalPrice")
        Float totalPrice;
        @JsonProperty("IsIncomplete")
        Boolean isIncomplete;

        public String getName() {
            return name;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Float getUnitPrice() {
            return unitPrice;
        }

        public Float getTotalPrice() {
            return totalPrice;
        }

        public Boolean getIncomplete() {
            return isIncomplete;
        }
    }

    /**
     * Has the same key set and shape as OrderGroupService but is a distinct type, so the settings
     * and services lists cannot hold each other's entries. The code does not define how the
     * Integer color value is encoded.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderGroupSetting {
        @JsonProperty("Name")
        String name;
        @JsonProperty("Value")
        String value;
        @JsonProperty("IsWarning")
        Boolean isWarning;
        @JsonProperty("Color")
        Integer color;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public Boolean getWarning() {
            return isWarning;
        }

        public Integer getColor() {
            return color;
        }
    }

    /**
     * Mirrors OrderGroupSetting field for field and is kept as a separate type for the services
     * list of an item.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderGroupService {
        @JsonProperty("Name")
        String name;
        @JsonProperty("Value")
        String value;
        @JsonProperty("IsWarning")
        Boolean isWarning;
        @JsonProperty("Color")
        Integer color;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public Boolean getWarning() {
            return isWarning;
        }

        public Integer getColor() {
            return color;
        }
    }
}
