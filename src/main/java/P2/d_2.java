package P2;

public class d_2 {
}
