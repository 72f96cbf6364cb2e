package typestore;

/**
 * DAO of the nf_pay_data table.
 */
public interface TypeDao {
}
