package com.minovo.incluifma;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over (drawable id, title) pairs; each row shows the image and the title.
 */
public class custom_adapter extends BaseAdapter
{
    //objetos que ecdad item terá
    private final List<Pair<Integer , String >> Data;
    /**
     * These are the ids of the row layout and of the TextView and ImageView inside it.
     */
    private final int layout, Image_id , Text_id;
    private final Activity activity;


    /**
     *
     * @param activity atividade pra renderizar tela
     * @param layout layout da qual terá os itens renderizados
     * @param Text_id id da view que conterá o texto do item
     * @param Image_id id da view que conterá a imagem do item
     * @param Data lista de pares com nome e imagem dos itens
     */
    public custom_adapter(Activity activity , int layout , int Text_id, int Image_id, List<Pair<Integer , String>> Data)
    {
        this.Data = Data;
        this.Text_id = Text_id;
        this.Image_id = Image_id;
        this.layout = layout;
        this.activity = activity;
    }

    /**
     * pega a quantidade de itens que a lista terá
     * @return retorna a quantidade de pares conitdos nos dados
     */
    @Override
    public int getCount()
    {
        return Data.size();
    }

    /**
     * pega o item no array de informações
     * @param position posição do item alvo
     * @return retorna o item na posição informada
     */
    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    /**
     * não usado
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    //cria a view do item na posição informada
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //inflater para a nova view da lista
        LayoutInflater inflater = activity.getLayoutInflater();

        //renderiza a lista
        View root= inflater.inflate(layout, parent, false);

        //referencia title e image da nova view para o texto e imagem da posição respectiva do array de dados
        TextView text = root.findViewById(Text_id);
        ImageView image = root.findViewById(Image_id);

        //coloca os valores nas views
        image.setImageResource(Data.get(position).first);
        // The drawable id is also stored as the row tag. list.post reads it back as an int for the
        // "image" extra.
        root.setTag(Data.get(position).first);
        // This title is also the JSON key that list.post uses to find the card, so it must stay
        // unchanged.
        text.setText(Data.get(position).second);

        return root;
    }


}
